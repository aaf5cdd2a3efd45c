/*
 * Handles the department list reply. The response array is parsed into S_DepartmentData and added
 * to owner.departmentList only while that list is still empty, the list is sorted by CategoryId,
 * and ProgressUI announces DepartmentDataUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DepartmentData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class DepartmentListCallback2 implements ResultCallback {
    final HealthManager owner;

    DepartmentListCallback2(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.DepartmentDataUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data, JSONArray dataarray) {
        S_DepartmentData[] datas = JsonUtils
                .parseArray(dataarray.toString(), S_DepartmentData.class);
        // Once the list holds entries, later replies are parsed but not added, so the first list
        // loaded is the one kept.
        if (owner.departmentList.size() == 0){
            owner.departmentList.addAll(Arrays.asList(datas));
        }
        // Collections.sort is stable, so departments with the same CategoryId keep their response
        // order.
        Collections.sort(owner.departmentList, new DepartmentComparator(this));
    }

}
