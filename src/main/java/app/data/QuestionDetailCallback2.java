/*
 * Handles a question detail reply. The response object is parsed into owner.doctorQuestion as an
 * S_DoctorAswerQuestion, and ProgressUI announces QuestionDetailUI; errors are only logged under
 * the tag "this".
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DoctorAswerQuestion;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Location: app.data
 */
class QuestionDetailCallback2 implements ResultCallback {
    final HealthManager owner;

    QuestionDetailCallback2(HealthManager owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressError(ErrorCode code) {
        Log.d("this", code.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(
                EventCode.QuestionDetailUI);
        owner.DispatchEvent(event);
    }

    @Override
    public void ProgressData(
            JSONObject data, JSONArray dataarray) {
        // Each reply replaces the previous doctorQuestion; dataarray is not read.
        owner.doctorQuestion = JsonUtils.toObject(data,
                S_DoctorAswerQuestion.class);
    }

}
