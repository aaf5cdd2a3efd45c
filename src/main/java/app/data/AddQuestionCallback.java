/*
 * Handles the reply to adding a question. ProgressData parses the reply into an S_IsSuccess and
 * stores it as the owning UserModel's lastResult. ProgressUI then dispatches a MainAddQuestionUI
 * event through that owner.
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

class AddQuestionCallback implements ResultCallback {
    final UserModel owner;

    AddQuestionCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.lastResult = JsonUtils.toObject(data,S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MainAddQuestionUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

        // Errors only go to the debug log. lastResult is left as it was, so it may still hold an
        // earlier reply.
        Log.d("this",errorCode.toString());
    }
}
