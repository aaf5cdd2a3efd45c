/*
 * Handles the reply for a single doctor. The record is parsed into owner.doctorData, its IsAnswer
 * flag switches loading on or off on the HealthManager singleton, and the record is saved locally
 * if its Id is new. ProgressUI announces DoctorDataUI.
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

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class DoctorDataCallback implements ResultCallback {
    final HealthManager owner;

    DoctorDataCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.DoctorDataUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray dataarray) {
        owner.doctorData = JsonUtils.toObject(data,
                S_DoctorData.class);
        // Calls getInstance() rather than owner, and must follow the parse above, because IsAnswer
        // is read from doctorData.
        HealthManager.getInstance().setLoadingEnabled(owner.doctorData.IsAnswer);
        DatabaseHelper helper = new DatabaseHelper(
                ContextUtil.getInstance().getContext());
        // The record is inserted only when queryByColumn returns an empty list for this Id.
        List<HashMap<String,Object>> localdoctordata = helper.queryByColumn(S_DoctorData.class, owner.doctorData.Id, "Id");
        // A doctor already stored keeps its old row, so fields that changed in this reply are not
        // written to the database.
        if (localdoctordata.size() == 0){
            // 如果没有就插入
            helper.insert(owner.doctorData, S_DoctorData.class);
        }
    }

}
