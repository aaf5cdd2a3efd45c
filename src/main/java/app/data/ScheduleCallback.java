/*
 * Handles a doctor schedule reply. The response object is unserialized into a fresh S_ScheduleData
 * typed for S_ScheduleDataList entries and stored as owner.doctorSchedule, and ProgressUI
 * announces ScheduleUI; errors are only logged.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.VO.S_ScheduleDataList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class ScheduleCallback implements ResultCallback {
    final HealthManager owner;

    ScheduleCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.ScheduleUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data,JSONArray dataarray) {
        // Kept apart from the comments' scheduleData, which WebCommentCallback fills meanwhile.
        owner.doctorSchedule = new S_ScheduleData(S_ScheduleDataList.class);
        // A new container is built for each reply, so nothing from an earlier schedule carries
        // over; data.toString() hands the whole object to UnSerialize.
        owner.doctorSchedule.UnSerialize(data.toString());
    }

}
