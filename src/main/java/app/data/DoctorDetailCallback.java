/*
 * Handles one doctor's detail. The reply is parsed into S_DoctorData, and its IsAnswer flag is
 * passed to the HealthManager singleton's setLoadingEnabled. The doctor is inserted into the local
 * database only when no row with the same Id exists. ProgressUI then sends MainQuestionDetailUI
 * through the owning UserModel.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.utility.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class DoctorDetailCallback implements ResultCallback {
    final UserModel owner;

    DoctorDetailCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        S_DoctorData per = JsonUtils.toObject(data,S_DoctorData.class);
        HealthManager.getInstance().setLoadingEnabled(per.IsAnswer);
        DatabaseHelper persoHelper=new DatabaseHelper(ContextUtil.getInstance().getContext());
        // Looking up by the Id column makes a repeat reply for the same doctor add nothing. An
        // existing row is not updated with the newer data.
        List<S_DoctorData> personList = persoHelper.queryByColumn(S_DoctorData.class, per.Id, "Id");
        if (personList.size()==0) {
            persoHelper.insert(per, S_DoctorData.class);
        }
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.MainQuestionDetailUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {


        Log.d("this",errorCode.toString());
    }
}
