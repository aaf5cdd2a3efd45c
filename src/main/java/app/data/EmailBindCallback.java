/*
 * Handles the server's answer to an email-binding request made through UserModel.MyEmaiBind.
 * ProgressData reads the "Bool" flag into the model's verifySuccess. On success it stores the
 * returned user as profileUser and its Data as the current userData; on failure it keeps the
 * response as lastResult. ProgressUI then picks the success or failure event from that same flag,
 * so it depends on ProgressData having run first for this response.
 */
package app.data;

import android.util.Log;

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

class EmailBindCallback implements ResultCallback {

    final UserModel model;

    EmailBindCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        // Shares verifySuccess with VerifyCodeCallback. A response without "Bool" counts as a
        // failure.
        try {
            this.model.verifySuccess = data.getBoolean("Bool");
        } catch (Exception e) {
            this.model.verifySuccess = false;
        }

        if(this.model.verifySuccess) {
            // The whole response maps to S_OuterUser, and its Data field becomes the model's
            // userData through setUserData.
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
            CodedEvent event = new CodedEvent(EventCode.MyEmailBindUI);
            this.model.DispatchEvent(event);
        } else {
            CodedEvent event = new CodedEvent(EventCode.MyEmailBindNO);
            this.model.DispatchEvent(event);
        }

    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("d", String.valueOf(this.model.phoneUser));
    }
}
