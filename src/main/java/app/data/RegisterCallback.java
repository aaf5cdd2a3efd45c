/*
 * Handles the registration reply. The parsed S_IsSuccess goes to the owner's lastResult, followed
 * by a MainRegisterUI event. Other callbacks write lastResult too, so it holds whichever of those
 * replies arrived last. Errors are ignored.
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

class RegisterCallback implements ResultCallback {
    final UserModel owner;

    RegisterCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.lastResult = JsonUtils.toObject(data,S_IsSuccess.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MainRegisterUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    }
}
