/*
 * Handles the password request reply. ProgressData keeps the parsed S_IsSuccess in the owner's
 * lastResult, the same field the add-question, register and error-message callbacks write.
 * ProgressUI dispatches MyPasswordUI. Errors are ignored.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PasswordCallback implements ResultCallback {
    final UserModel owner;

    PasswordCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.lastResult = JsonUtils.toObject(data,S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyPasswordUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
