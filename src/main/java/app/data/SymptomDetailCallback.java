/*
 * Turns a symptom detail response into owner.symptomContent with JsonUtils and caches it in
 * symptomDetailCache under the id given at construction; ProgressUI dispatches
 * SymptomDetailBaseActivityUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SymptomContentData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SymptomDetailCallback implements ResultCallback {
    final DiseaseController owner;
    /**
     * The cache key is fixed when the request is made, so it does not depend on which symptom the
     * owner shows when the answer arrives.
     */
    final int symptomId;

    SymptomDetailCallback(DiseaseController controller, int symptomId){
        owner = controller;
        this.symptomId = symptomId;
    }
    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        owner.symptomContent = JsonUtils.toObject(jsonData, S_SymptomContentData.class);
        owner.symptomDetailCache.put(symptomId,owner.symptomContent);
    }

    @Override
    public void ProgressError(ErrorCode result) {

    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.SymptomDetailBaseActivityUI);
        owner.DispatchEvent(event);
    }
}
