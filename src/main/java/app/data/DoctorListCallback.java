/*
 * Saves a list of doctors locally. Unlike the data-object callbacks, it reads the JSONArray result
 * and turns it into S_DoctorData entries. Each entry whose Id is not yet in the database is
 * inserted. ProgressUI then dispatches AswerQuestionListUI through the owning HealthManager.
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

class DoctorListCallback implements ResultCallback {
    final HealthManager owner;

    DoctorListCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        S_DoctorData[] datas = JsonUtils.toArray(result, S_DoctorData.class);
        for (int i = 0; i < datas.length; i++) {
            // A new DatabaseHelper is built for every entry. An empty array skips the loop, and
            // nothing is stored.
            DatabaseHelper helper = new DatabaseHelper(ContextUtil.getInstance().getContext());
            // store only doctors not yet saved locally
            List<S_DoctorData> personList = helper.queryByColumn(S_DoctorData.class, datas[i].Id, "Id");
            // Rows already present are kept as they are, so changed details for a known doctor are
            // not written.
            if (personList.size() == 0) {
                helper.insert(datas[i], S_DoctorData.class);
            }
        }

    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.AswerQuestionListUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());
    }
}
