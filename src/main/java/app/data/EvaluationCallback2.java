/*
 * Handles the evaluation reply. The response object is printed to standard output and parsed into
 * owner.successResult, and ProgressUI announces EvaluationUI; errors are only logged.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class EvaluationCallback2 implements ResultCallback {
    final HealthManager owner;

    EvaluationCallback2(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.EvaluationUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data, JSONArray dataarray) {
        // On Android, System.out output goes to logcat under the System.out tag.
        System.out.println("data" + data.toString());
        // Replaces any earlier successResult; dataarray is not read.
        owner.successResult = JsonUtils.toObject(data,
                S_IsSuccess.class);
    }

}
