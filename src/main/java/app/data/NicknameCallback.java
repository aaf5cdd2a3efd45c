/*
 * Applies a nickname change. The reply is parsed as S_OuterUser, and its nickname is copied into
 * both the cached userData and profileUser. The saved user record is then rewritten before a
 * MyNickNameUI event is sent.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class NicknameCallback implements ResultCallback {
    final UserModel owner;

    NicknameCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        S_OuterUser updateUser = JsonUtils.toObject(data,S_OuterUser.class);
        // All stored S_UserData rows are deleted first, then the updated userData is inserted,
        // leaving that single record in storage.
        owner.storage.deleteAll(S_UserData.class);
        owner.userData.nickname = updateUser.Data.nickname;
        // profileUser and its Data must already be loaded, for example by ProfileCallback, before
        // this reply arrives.
        owner.profileUser.Data.nickname = updateUser.Data.nickname;
        owner.storage.insert(owner.userData, S_UserData.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyNickNameUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

        Log.d("this",errorCode.toString());
    }
}
