/*
 * Handles one page of doctors for the doctor list. The page is appended to owner.questionList,
 * which is reset on page 1. A short, empty or missing page marks the end: departmentCached is set
 * and questionPage is stepped back. params is the request's parameter map, read here only for the
 * page size.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class DoctorBaseListCallback implements ResultCallback {
    final HealthManager owner;
    final  Map params;
    DoctorBaseListCallback(HealthManager owner, Map params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.DoctorBaseListUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(JSONObject data,JSONArray dataarray) {
        S_DoctorData[] doctors = JsonUtils
                .toArray(dataarray,S_DoctorData.class);
        if (doctors != null) {
            if (doctors.length != 0) {
                if (owner.questionPage == 1) {
                    if (owner.questionList.size() != 0) {
                        owner.questionList.clear();
                    }
                }
                owner.questionList.addAll(Arrays
                        .asList(doctors));
                // params must hold "Size" as a String of digits. Any other type throws
                // ClassCastException, and a missing or non-numeric value throws
                // NumberFormatException.
                int pageSize = Integer.parseInt((String)params.get("Size"));
                // Example: with Size "10", a page of 7 doctors ends the list. A full page of 10
                // does not end it, and the end is found only when the next page comes back empty.
                if (doctors.length < pageSize) {
                    // 获取到的数据比页容量小 说明到头了
                    owner.departmentCached = true;
                    owner.questionPage--;
                }
            } else {
                owner.departmentCached = true;
                owner.questionPage--;
            }
        } else {
            owner.departmentCached = true;
            owner.questionPage--;
        }
    }

}
