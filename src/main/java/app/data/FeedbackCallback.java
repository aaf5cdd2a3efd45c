/*
 * Stores the answer to a feedback submission as the model's feedbackResult, which
 * getFeedbackResult returns, and then dispatches MyFeedBackUI so a screen can show it.
 * ProgressError only logs the error code, so a failed request dispatches no event.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedbackCallback implements ResultCallback {

    final UserModel model;

    FeedbackCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        this.model.feedbackResult = JsonUtils.toObject(data, S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.MyFeedBackUI);
        this.model.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("this", error.toString());
    }
}
