/*
 * Parses the password-update reply as an S_OuterUser, keeps it as the owner's emailUser, then
 * dispatches UpdatePsdUI. Unlike PasswordCallback, it stores a user object rather than a success
 * flag. On error a fixed debug line is logged and emailUser is left unchanged.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class UpdatePasswordCallback implements ResultCallback {
    final UserModel owner;

    UpdatePasswordCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        System.out.println("hello");
        owner.emailUser = JsonUtils.toObject(data,S_OuterUser.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.UpdatePsdUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("d","toString()");
    }
}
