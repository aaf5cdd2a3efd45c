/*
 * Handles the answer to a search for drugs to add on one page of a drug category. Each result is
 * tagged with the category and user, wrapped as S_AddDrugData, and recorded in three places:
 * selectedDrugs, medicineEvaCache by drug Id, and addDrugCache under category and page. Then
 * MedicineDisease is asked for each drug's diseases, and AddDrugDiseaseCallback fills them in and
 * dispatches the UI event. This callback dispatches only while addDrugEnd is set. The callbacks
 * share drugCategoryId, addDrugPage and addDrugEnd on the store.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_MedicineSearch;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

class AddDrugSearchCallback implements ResultCallback {
    final MedicineManager store;
    final RequestEvent event;

    AddDrugSearchCallback(MedicineManager store, RequestEvent event) {
        this.store = store;
        this.event = event;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        store.addDrugPageList = new S_GlobalPageList(S_MedicineSearch.class);
        store.addDrugPageList.UnSerialize(response.toString());
        // Cleared first so selectedDrugs holds only this page's drugs, because the disease
        // callback matches by index into it and compares its count with its size.
        store.selectedDrugs.clear();
        if (store.addDrugPageList != null) {

            // For an empty page, addDrugEnd is set and the page number is stepped back.
            // ProgressUI then dispatches AddDrugUI itself, since no disease requests follow.
            if (store.addDrugPageList.List == null || store.addDrugPageList.List.length == 0) {
                store.addDrugEnd = true;
                store.addDrugPage--;
                return;
            }

            if (store.addDrugPageList.List instanceof S_MedicineSearch[]) {
                S_MedicineSearch[] searchData = (S_MedicineSearch[]) store.addDrugPageList.List;
                List<S_MedicineSearch> searchList = Arrays.asList(searchData);
                List<S_AddDrugData> medicineSearchDataList = new ArrayList<>();
                for (int i = 0; i < searchList.size(); i++) {
                    S_AddDrugData addDrugData = new S_AddDrugData();
                    // Each drug is tagged with the current category and the signed-in user's uid
                    // before it is stored.
                    searchList.get(i).parentId = store.drugCategoryId;
                    searchList.get(i).userId = UserModel.getOrCreateInstance().getUserData().uid;
                    // A drug with no Name takes its NormalName, so every cached entry has a
                    // display name.
                    if (searchList.get(i).Name == "" || searchList.get(i).Name == null || searchList.get(i).Name.equals("")) {
                        searchList.get(i).Name = searchList.get(i).NormalName;
                    }
                    addDrugData.s_medicineSearch = searchList.get(i);
                    addDrugData.s_mediineToDiseases = new ArrayList<>();
                    addDrugData.isAdd = false;
                    store.selectedDrugs.add(addDrugData);

                    // Keyed by drug Id, so a drug seen on another page replaces its earlier entry.
                    store.medicineEvaCache.put(addDrugData.s_medicineSearch.Id, addDrugData);
                    medicineSearchDataList.add(addDrugData);
                }
                // The cache shape is category id to page number to list. putAll replaces only this
                // page's entry and keeps the category's other pages.
                Map<Integer, List<S_AddDrugData>> medicineDataMap = new TreeMap<>();
                medicineDataMap.put(store.addDrugPage, medicineSearchDataList);
                if (store.addDrugCache.containsKey(store.drugCategoryId)) {
                    store.addDrugCache.get(store.drugCategoryId).putAll(medicineDataMap);
                } else {
                    store.addDrugCache.put(store.drugCategoryId, medicineDataMap);
                }
                // Called last, after selectedDrugs and addDrugCache are filled, because the
                // disease callback reads both.
                store.MedicineDisease(event);
            } else {
                // A List of any other array type is treated like an empty page.
                store.addDrugEnd = true;
                store.addDrugPage--;
            }
        } else {
            store.addDrugEnd = true;
            store.addDrugPage--;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        // A failed search is only logged; ProgressUI is not called from here.
        Log.d("this",errorCode.toString());
    }

    @Override
    public void ProgressUI() {
        // Only the addDrugEnd path dispatches here. For a non-empty page, AddDrugDiseaseCallback
        // dispatches once every drug's diseases have arrived.
        if (store.addDrugEnd) {
            IntValueEvent MedicineData = new IntValueEvent(EventCode.AddDrugUI,4);
            store.DispatchEvent(MedicineData);
        }
    }
}
