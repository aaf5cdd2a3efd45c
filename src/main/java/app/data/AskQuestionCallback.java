/*
 * Handles the reply to a question submission: the success flag parsed from the response object is
 * stored on the shared HealthManager, ProgressUI announces it with an AskQuestionUI event, and
 * errors are only logged under the tag "this".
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
class AskQuestionCallback implements ResultCallback {
    final HealthManager owner;

    AskQuestionCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.AskQuestionUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data, JSONArray dataarray) {
        // Only data is read and dataarray is ignored; each reply replaces the earlier
        // orderSuccess.
        owner.orderSuccess = JsonUtils.toObject(data,
                S_IsSuccess.class);
    }

}
