/*
 * Handles a page of comments. The response is unserialized into owner.scheduleData typed for
 * S_CommentData, and those comments replace the contents of owner.doctorSchedules. A reply with no
 * list sets cityLoading and steps personPage back. ProgressUI announces WebCommentUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CommentData;
import com.jaldenia.VO.S_ScheduleData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class WebCommentCallback implements ResultCallback {
    final HealthManager owner;

    WebCommentCallback(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.WebCommentUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray dataarray) {
        owner.scheduleData = new S_ScheduleData(S_CommentData.class);
        owner.scheduleData.UnSerialize(data.toString());
        // A present but empty array is not treated as the end: doctorSchedules becomes empty and
        // personPage stays unchanged.
        if (owner.scheduleData.List != null) {
            if (owner.scheduleData.List instanceof S_CommentData[]) {
                S_CommentData[] comments = (S_CommentData[]) owner.scheduleData.List;
                // The list is cleared before adding, so it holds only the latest page, whereas the
                // category question and doctor lists append pages.
                if (owner.doctorSchedules != null) {
                    owner.doctorSchedules.clear();
                }
                owner.doctorSchedules.addAll(Arrays
                        .asList(comments));
            }
        } else {
            owner.cityLoading = true;
            owner.personPage--;
        }
    }

}
