/*
 * Stores the parsed S_OuterUser reply as the owner's bindUser, then dispatches a MyAreaUI event
 * through the owning UserModel. On error only a fixed debug line is logged, and bindUser keeps its
 * earlier value.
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

class AreaCallback implements ResultCallback {
    final UserModel owner;

    AreaCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        System.out.println("hello");
        owner.bindUser = JsonUtils.toObject(data, S_OuterUser.class);
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MyAreaUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("d","toString()");
    }
}
