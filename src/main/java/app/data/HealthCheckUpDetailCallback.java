/*
 * Parses a check-up detail reply into the HealthDataStore and then fires HealthCheckUpDetailUI.
 * The reply's list string is handed to a fresh S_HealthMedicalInfoContent. That object's medical
 * array is appended to packageDetails.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.VO.S_HealthMedicalInfoContent;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthCheckUpDetailCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthCheckUpDetailCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr checkupData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);

		// medicalInfoContent is replaced on every reply, even one that cannot be read, so the
		// previous detail never lingers. A null checkupData leaves the new object unfilled.
		this.holder.medicalInfoContent = new S_HealthMedicalInfoContent(
				S_HealthMedical.class);
		if (checkupData != null) {
			this.holder.medicalInfoContent.UnSerialize(checkupData.list);
		}
		if (this.holder.medicalInfoContent != null
				&& this.holder.medicalInfoContent.medical != null
				&& this.holder.medicalInfoContent.medical.length != 0) {
			if (this.holder.medicalInfoContent.medical instanceof S_HealthMedical[]) {
				S_HealthMedical[] packages = (S_HealthMedical[]) this.holder.medicalInfoContent.medical;
				// packageDetails is appended to, not cleared, so entries from earlier replies stay
				// in the list. A null, empty or differently typed medical array adds nothing.
				this.holder.packageDetails.addAll(Arrays.asList(packages));
			}

		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthCheckUpDetailUI);
		holder.DispatchEvent(evt);
	}
}
