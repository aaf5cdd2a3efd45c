package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.UiEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class FeedbackCallback implements ResultCallback {

    final UserModel model;

    FeedbackCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // Screens read this through getFeedbackResult after MyFeedBackUI.
        this.model.feedbackResult = (S_IsSuccess) JsonUtil.parse(data, S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        UiEvent event = new UiEvent(EventCode.MyFeedBackUI);
        this.model.DispatchEvent(event);
    }

    /**
     * Errors are only logged, so no MyFeedBackUI is sent.
     */
    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("this", error.toString());
    }
}
