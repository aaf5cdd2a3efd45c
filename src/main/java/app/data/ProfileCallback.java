/*
 * Fetches the user's profile. The reply is parsed into S_OuterUser and stored as the owner's
 * profileUser, then MyProfileUI is dispatched. NicknameCallback later edits
 * profileUser.Data.nickname in place, so this object must be loaded before a nickname change.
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

class ProfileCallback implements ResultCallback {
    final UserModel owner;

    ProfileCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.profileUser = JsonUtils.toObject(data, S_OuterUser.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyProfileUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

        Log.d("this",errorCode.toString());
    }
}
