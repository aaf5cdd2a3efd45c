/*
 * Stores the doctor records from a reply array in the local database, adding each Id that is not
 * yet present. ProgressUI raises the same CategoryQuestionUI event as the category question
 * callback, and errors are only logged.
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
class DoctorArrayCallback implements ResultCallback {
    final HealthManager owner;

    DoctorArrayCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        // Raises CategoryQuestionUI rather than an event of its own, so it is the category
        // question listeners that receive it.
        IntValueEvent event = new IntValueEvent(
                EventCode.CategoryQuestionUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray dataarray) {
        // Reads only dataarray; data is ignored.
        S_DoctorData[] datas = JsonUtils.toArray(dataarray, S_DoctorData.class);
        // Each doctor is matched by Id and inserted only when queryByColumn returns an empty list;
        // a new DatabaseHelper is built per element.
        for (int i = 0; i < datas.length; i++) {
            DatabaseHelper helper = new DatabaseHelper(
                    ContextUtil.getInstance().getContext());
            List<HashMap<String, Object>> localdoctordata = helper.queryByColumn(S_DoctorData.class, datas[i].Id, "Id");
            // A doctor already stored keeps its old row, and nothing in it is updated.
            if (localdoctordata.size() == 0) {
                helper.insert(datas[i], S_DoctorData.class);
            }
        }
    }

}
