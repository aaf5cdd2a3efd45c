/*
 * Maps the phone-validation response to phoneUser, makes its Data the current userData and then
 * dispatches MyPhoneValUI. While phoneUser stays set, later MyPhoneVal events in UserModel reuse
 * it instead of sending this request again.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class PhoneValCallback implements ResultCallback {

    final UserModel model;

    PhoneValCallback(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        this.model.phoneUser = JsonUtils.toObject(data, S_OuterUser.class);
        this.model.userData = this.model.phoneUser.Data;
    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.MyPhoneValUI);
        this.model.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("d", String.valueOf(this.model.phoneUser));
    }
}
