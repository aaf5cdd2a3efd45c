/*
 * Loads one page of diseases for a disease category. Each record is tagged with the user's uid and
 * wrapped as S_CategoryDiseaseData. The page is cached under
 * categoryDiseaseCache[diseaseCategoryId][categoryPage], and its entries are appended to
 * categoryDiseases. An empty page steps categoryPage back and sets categoryEnd. ProgressUI then
 * dispatches CategoryDiseaseUI whatever the outcome.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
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

class CategoryDiseaseCallback implements ResultCallback {
    final MedicineManager store;

    CategoryDiseaseCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        //分类病症模块
        store.categoryDiseasePageList = new S_GlobalPageList(S_SaosonDiseaseData.class);
        store.categoryDiseasePageList.UnSerialize(response.toString());
        //第一页数据放在第一页数据区域 ，第二页在第二页数据区域
        Map<Integer, List<S_CategoryDiseaseData>> diseases = new TreeMap<>();
        // A null List becomes an empty list, so the loop and the cache write below still run.
        List<S_SaosonDiseaseData> list = store.categoryDiseasePageList.List == null
                ? new ArrayList<S_SaosonDiseaseData>()
                : Arrays.asList((S_SaosonDiseaseData[]) store.categoryDiseasePageList.List);

        List<S_CategoryDiseaseData> saoSonDiseaseDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            S_CategoryDiseaseData categoryDiseaseData = new S_CategoryDiseaseData();
            categoryDiseaseData.s_saosonDiseaseData = list.get(i);
            categoryDiseaseData.s_saosonDiseaseData.userId = UserModel.getOrCreateInstance().getUserData().uid;
            categoryDiseaseData.isAdd = false;
            saoSonDiseaseDataList.add(categoryDiseaseData);
        }
        // Even an empty page is cached, under the page number before it is stepped back. For
        // example, if page 3 is empty, cache[id][3] holds an empty list and categoryPage becomes
        // 2.
        diseases.put(store.categoryPage, saoSonDiseaseDataList);
        if (store.categoryDiseaseCache.containsKey(store.diseaseCategoryId)) {
            store.categoryDiseaseCache.get(store.diseaseCategoryId).putAll(diseases);
        } else {
            store.categoryDiseaseCache.put(store.diseaseCategoryId, diseases);
        }

        if (store.categoryDiseasePageList != null && store.categoryDiseasePageList.List != null && store.categoryDiseasePageList.List.length != 0) {

            if (store.categoryDiseasePageList.List instanceof S_SaosonDiseaseData[]) {
                // Appends, not replaces, so categoryDiseases grows page by page. It reads back the
                // list just stored for this page.
                store.categoryDiseases.addAll(store.categoryDiseaseCache.get(store.diseaseCategoryId).get(store.categoryPage));
            }
        } else {
            store.categoryPage--;
            store.categoryEnd = true;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }

    @Override
    public void ProgressUI() {

        // Dispatched after every response, including empty pages.
        IntValueEvent message12 = new IntValueEvent(EventCode.CategoryDiseaseUI);
        store.DispatchEvent(message12);
    }
}
