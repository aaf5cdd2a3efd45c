/*
 * Adds the parsed diseases to the S_DrugDetail that DrugDetailCallback cached under medicineId,
 * then dispatches DrugIntroFragmentui. The detail response must be handled first. Otherwise no
 * cache entry exists and the diseases stay only in medicineDisease.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DrugDetail;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class DrugDiseaseCallback implements ResultCallback {
    final MedicineManager store;

    DrugDiseaseCallback(MedicineManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        // The parsed list is also kept on the store as medicineDisease.
        store.medicineDisease = JsonUtils.parseArray(responseData.toString(), S_MediineToDisease.class);
        if(store.drugIntroCache!=null){
            //放入对应的药品ID
            if(store.drugIntroCache.containsKey(store.medicineId)){
                // The list checked here is the empty one set up by DrugDetailCallback.
                if(store.drugIntroCache.get(store.medicineId).s_mediineToDisease!=null)
                    store.drugIntroCache.get(store.medicineId).s_mediineToDisease.addAll(Arrays.asList(store.medicineDisease));
            }
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }

    @Override
    public void ProgressUI() {
        // Dispatched even when nothing was added to the cache.
        IntValueEvent intro = new IntValueEvent(EventCode.DrugIntroFragmentui);
        store.DispatchEvent(intro);
    }
}
