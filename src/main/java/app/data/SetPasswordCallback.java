/*
 * Keeps the set-password response as lastResult and dispatches MainSetPassWordUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SetPasswordCallback implements ResultCallback {

    final UserModel model;

    SetPasswordCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // Overwrites any lastResult left by a failed login, verification or email binding, because
        // those callbacks write the same field.
        this.model.lastResult = JsonUtils.toObject(data, S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.MainSetPassWordUI);
        this.model.DispatchEvent(event);
    }

    /**
     * A failed request is stored as a failed result, so MainSetPassWordUI shows it.
     */
    @Override
    public void ProgressError(ErrorCode error) {
        // A fresh S_IsSuccess carries only this message; its other fields keep the defaults of
        // that class.
        S_IsSuccess failed = new S_IsSuccess();
        failed.ErrorMessage = "设置密码失败";
        this.model.lastResult = failed;
        // Reusing ProgressUI makes success and failure reach screens through the same event. Only
        // the contents of lastResult tell them apart.
        ProgressUI();
    }
}
