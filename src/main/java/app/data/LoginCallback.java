/*
 * Handles the login response requested through UserModel.requestDataWithState. ProgressData sets
 * loginSuccess from the "Bool" flag. On success it maps the response to profileUser, takes its
 * Data as userData and saves that user both in AppConstants.store and in the local DatabaseHelper.
 * On failure it keeps the response as lastResult. ProgressUI sends MainLoginUI or MainLoginNO
 * according to the same flag.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginCallback implements ResultCallback {

    final UserModel model;

    LoginCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        System.out.println("data-------------" + data.toString());

        // If "Bool" is absent, the response counts as a failure.
        try {
            this.model.loginSuccess = data.getBoolean("Bool");
        } catch (Exception e) {
            this.model.loginSuccess = false;
        }

        if(this.model.loginSuccess) {
            this.model.profileUser = JsonUtils.toObject(data, S_OuterUser.class);
            this.model.userData = this.model.profileUser.Data;

            // userData must be assigned before both saves, which persist the same object in
            // AppConstants.store and the local database.
            AppConstants.store.setUserData(this.model.userData);

            this.model.storage.insert(this.model.userData, S_UserData.class);
            Log.d("ss", this.model.profileUser.toString());
        } else {
            this.model.lastResult = JsonUtils.toObject(data, S_IsSuccess.class);
        }

    }

    @Override
    public void ProgressUI() {
        // loginSuccess is initialised to true in UserModel, so this branch only means something
        // after ProgressData has set the flag for the current response.
        if(this.model.loginSuccess) {
            CodedEvent event = new CodedEvent(EventCode.MainLoginUI);
            this.model.DispatchEvent(event);
        } else {
            CodedEvent event = new CodedEvent(EventCode.MainLoginNO);
            this.model.DispatchEvent(event);
        }

    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("d", "toString()");
    }
}
