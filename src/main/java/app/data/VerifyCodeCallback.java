/*
 * Handles the verification-code response requested through UserModel.MainVercode. ProgressData
 * sets verifySuccess from the "Bool" flag. On success it stores the returned user as profileUser
 * and its Data as userData; otherwise it keeps the response as lastResult. ProgressUI sends
 * mainVerfyCodeUI or mainVerfyCodeNo from that flag, which screens can also read through
 * isVerifySuccess.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class VerifyCodeCallback implements ResultCallback {

    final UserModel model;

    VerifyCodeCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // If "Bool" is missing or not a boolean, the response counts as a failure.
        try {
            this.model.verifySuccess = data.getBoolean("Bool");
        } catch (Exception e) {
            this.model.verifySuccess = false;
        }

        if(this.model.verifySuccess) {
            this.model.profileUser = JsonUtils.toObject(data, S_OuterUser.class);
            S_UserData userData = this.model.profileUser.Data;
            this.model.setUserData(userData);
        } else {
            this.model.lastResult = JsonUtils.toObject(data, S_IsSuccess.class);
        }

    }

    @Override
    public void ProgressUI() {
        if(this.model.verifySuccess) {
            CodedEvent event = new CodedEvent(EventCode.mainVerfyCodeUI);
            this.model.DispatchEvent(event);
        } else {
            CodedEvent event = new CodedEvent(EventCode.mainVerfyCodeNo);
            this.model.DispatchEvent(event);
        }

    }

    /**
     * Empty, so a failed request sends no event, and verifySuccess keeps its last value, which
     * starts as true.
     */
    @Override
    public void ProgressError(ErrorCode error) {
    }
}
