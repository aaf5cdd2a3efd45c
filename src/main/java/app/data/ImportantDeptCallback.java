/*
 * Handles the reply for the important department introduction. ProgressData turns the reply object
 * into one S_SaosonDiseaseData on the shared HospitalDataCache, replacing the previous one.
 * ProgressUI fires HospitalImportantDeptIntroduceUI so listeners read it through
 * getImportantDeptData.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for important dept introduction
class ImportantDeptCallback implements ResultCallback {
	final HospitalDataCache owner;

	ImportantDeptCallback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray arr) {
		// The JSON array argument is not used; only the reply object is parsed.
		owner.importantDeptData = JsonUtils.toObject(
				data, S_SaosonDiseaseData.class);
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(
				EventCode.HospitalImportantDeptIntroduceUI);
		owner.DispatchEvent(valueEvent);
	}
}
