/*
 * Builds a fresh S_DredgePhone holding S_DredgePhoneList entries from the reply, stores it as the
 * owning HealthManager's dredgePhone and dispatches a DredgePhoneUI event. A new object replaces
 * the old reference on every reply. Errors are only logged.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DredgePhone;
import com.jaldenia.VO.S_DredgePhoneList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class DredgePhoneCallback implements ResultCallback {
    final HealthManager owner;

    DredgePhoneCallback(HealthManager owner) {
        this.owner =  owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.dredgePhone = new S_DredgePhone(S_DredgePhoneList.class);
        owner.dredgePhone.UnSerialize(data.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.DredgePhoneUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }
}
