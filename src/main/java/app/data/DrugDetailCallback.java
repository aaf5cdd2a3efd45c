/*
 * Parses one medicine's detail into currentMedicine. drugIntroCache is reset to hold only that
 * medicine, as an S_DrugDetail with an empty disease list. loadMedicineDiseases is then started,
 * and DrugDiseaseCallback adds its results to that list. Errors and ProgressUI do nothing here.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DrugDetail;
import com.jaldenia.VO.S_MedicineData;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class DrugDetailCallback implements ResultCallback {
    final MedicineManager store;

    DrugDetailCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        S_DrugDetail drugDetail = new S_DrugDetail();
        store.currentMedicine = JsonUtils.toObject(response,S_MedicineData.class);
        // The empty list is created here so that DrugDiseaseCallback's non-null check passes and
        // its addAll has a target.
        drugDetail.s_mediineToDisease = new ArrayList<>();
        if(store.drugIntroCache!=null){
            store.drugIntroCache.clear();
        }
        if (store.currentMedicine != null) {
            drugDetail.s_medicineData = store.currentMedicine;
            store.drugIntroCache.put(store.medicineId, drugDetail);
        }
        // The disease load starts only when the detail parsed and was cached under medicineId.
        if (store.drugIntroCache.containsKey(store.medicineId)) {
            store.loadMedicineDiseases();
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }

    @Override
    public void ProgressUI() {

    }
}
