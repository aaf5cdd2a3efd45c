/*
 * Maps a forgotten-password response to S_OuterUser and keeps it as the model's forgetUser, which
 * getForgetUser returns, then dispatches MainForgetUI. ProgressError is empty, so a failed request
 * sends no event and leaves forgetUser as it was.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class ForgetPasswordCallback implements ResultCallback {

    final UserModel model;

    ForgetPasswordCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        this.model.forgetUser = JsonUtils.toObject(data, S_OuterUser.class);
    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.MainForgetUI);
        this.model.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode error) {
    }
}
