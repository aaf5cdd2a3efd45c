package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.UiEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ForgetPasswordCallback implements ResultCallback {

    final UserModel model;

    ForgetPasswordCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // Screens read this through getForgetUser after MainForgetUI.
        this.model.forgetUser = (S_OuterUser)JsonUtil.parse(data, S_OuterUser.class);
    }

    @Override
    public void ProgressUI() {
        UiEvent event = new UiEvent(EventCode.MainForgetUI);
        this.model.DispatchEvent(event);
    }

    /**
     * Errors are ignored, and MainForgetUI is not dispatched.
     */
    @Override
    public void ProgressError(ErrorCode error) {
    }
}
