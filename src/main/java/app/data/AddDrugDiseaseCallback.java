package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AddDrugData;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the diseases for one drug of the current add-drug page; one response is expected per
 * entry in selectedDrugs.
 */
class AddDrugDiseaseCallback implements ResultCallback {
    final MedicineManager store;

    AddDrugDiseaseCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        S_MediineToDisease[] diseases = JsonUtils.parseArray(responseData.toString(), S_MediineToDisease.class);
        if (store.addDrugCache != null) {
            if (store.addDrugCache.containsKey(store.drugCategoryId)) {
                if (store.addDrugCache.get(store.drugCategoryId).containsKey(store.addDrugPage)) {
                    if (diseases != null && diseases.length > 0) {
                        for (int i = 0; i < store.selectedDrugs.size(); i++) {
                            // Matches on the first disease's MedicineId. The matching index in
                            // selectedDrugs also addresses the cached page list, which keeps the
                            // same order.
                            if (diseases[0].MedicineId == store.selectedDrugs.get(i).s_medicineSearch.Id) {
                                store.addDrugCache.get(store.drugCategoryId)
                                        .get(store.addDrugPage).get(i)
                                        .s_mediineToDiseases.addAll(Arrays.asList(diseases));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
        // A failed drug still counts as answered. An error comes on the main looper with no
        // ProgressUI after it.
        ProgressUI();
    }

    @Override
    public void ProgressUI() {
        // Every answer, empty or failed, is counted here on the main looper, one at a time, so
        // the count reaches the number of drugs when all have answered.
        store.diseaseCount++;
        //更新药品处理界面
        if (store.diseaseCount == store.selectedDrugs.size()) {
            store.diseaseCount = 11;
            store.addedDrugs.clear();
            store.addedDrugs.addAll( store.addDrugCache.get(store.drugCategoryId).get(store.addDrugPage));
            IntValueEvent MedicineData = new IntValueEvent(EventCode.AddDrugUI,4);
            store.DispatchEvent(MedicineData);
        }
    }
}
