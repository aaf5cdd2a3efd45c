/*
 * Handles one page of a drug search. Page 1 resets searchDrugs, and later pages append to it. Each
 * result is tagged with drugCategoryId and the user's uid and wrapped as S_MedicineSearchData. The
 * page is cached in searchDrugCache by category, then efficacyKeyword, then page. An empty page
 * sets searchEnd and steps searchPage back. ProgressUI dispatches SearchDrugUI after every
 * response.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class MedicineSearchCallback implements ResultCallback {
    final MedicineManager store;

    MedicineSearchCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        //药品查询
        store.diseaseSearchPageList = new S_GlobalPageList(S_MedicineSearch.class);
        store.diseaseSearchPageList.UnSerialize(response.toString());

        // The reset comes before the empty check. So an empty first page leaves searchDrugs empty
        // and searchPage at 0.
        if (store.searchPage == 1) {
            store.searchDrugs.clear();
        }

        if (store.diseaseSearchPageList != null && (store.diseaseSearchPageList.List != null && store.diseaseSearchPageList.List.length != 0)) {


            if (store.diseaseSearchPageList.List instanceof S_MedicineSearch[]) {
                S_MedicineSearch[] searchData = (S_MedicineSearch[]) store.diseaseSearchPageList.List;
                List<S_MedicineSearch> searchList = Arrays.asList(searchData);
                List<S_MedicineSearchData> medicineSearchDataList = new ArrayList<>();
                for (int i = 0; i < searchList.size(); i++) {
                    S_MedicineSearchData medicineSearchData = new S_MedicineSearchData();
                    searchList.get(i).parentId = store.drugCategoryId;
                    searchList.get(i).userId = UserModel.getOrCreateInstance().getUserData().uid;
                    medicineSearchData.s_medicineSearch = searchList.get(i);
                    medicineSearchData.isAdd = false;
                    medicineSearchDataList.add(medicineSearchData);
                }
                // The cache has three levels: category id, keyword, page. For example, category 5,
                // keyword x, page 2 lands at searchDrugCache[5][x][2].
                Map<Integer, List<S_MedicineSearchData>> medicineDataMap = new TreeMap<>();
                medicineDataMap.put(store.searchPage, medicineSearchDataList);
                // An existing category and keyword get only this page replaced. A new keyword adds
                // its own map under the category. A new category creates the whole chain.
                if (store.searchDrugCache.containsKey(store.drugCategoryId)) {
                    if (store.searchDrugCache.get(store.drugCategoryId).containsKey(store.efficacyKeyword)) {
                        store.searchDrugCache.get(store.drugCategoryId).get(store.efficacyKeyword).putAll(medicineDataMap);
                    } else {
                        Map<String, Map<Integer, List<S_MedicineSearchData>>> elapKeyWord = new TreeMap<>();
                        elapKeyWord.put(store.efficacyKeyword, medicineDataMap);
                        store.searchDrugCache.get(store.drugCategoryId).putAll(elapKeyWord);
                    }
                } else {
                    Map<String, Map<Integer, List<S_MedicineSearchData>>> elapKeyWord = new TreeMap<>();
                    elapKeyWord.put(store.efficacyKeyword, medicineDataMap);
                    store.searchDrugCache.put(store.drugCategoryId, elapKeyWord);
                }
                // The same wrapper objects are shared by the cache and the visible list.
                store.searchDrugs.addAll(medicineSearchDataList);
            }
        } else {
            store.searchEnd = true;
            store.searchPage--;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        // On error only a log line is written; searchPage and searchEnd are unchanged.
        Log.d("this",errorCode.toString());
    }

    @Override
    public void ProgressUI() {

        IntValueEvent message = new IntValueEvent(EventCode.SearchDrugUI);
        store.DispatchEvent(message);
    }
}
