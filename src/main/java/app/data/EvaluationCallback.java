/*
 * Receives the reply to the medicine evaluation request sent by MedicineManager.MedicineEva.
 * ProgressData converts the body into an S_IsSuccess kept on the owner as evaluationResult.
 * ProgressUI dispatches MedicineEvaUI so listeners can read that result through
 * getEvaluationResult.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/*药品评价请求的callback*/
class EvaluationCallback implements ResultCallback {
	EvaluationCallback(MedicineManager owner) {
		this.owner = owner;
	}
	final MedicineManager owner;
	@Override
	public void ProgressData(JSONObject contentBody, JSONArray messages) {
		owner.evaluationResult = JsonUtils.toObject(contentBody, S_IsSuccess.class);
	}

	@Override
	public void ProgressError(ErrorCode code) {
		Log.d("this", code.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent event = new IntValueEvent(EventCode.MedicineEvaUI);
		owner.DispatchEvent(event);
	}
}
