/*
 * Appends a page of S_HealthMedical items to the HealthDataStore's packageDetails and then fires
 * HalthPackageMedicalUI. A reply that yields no rows decrements pageIndex and sets needsRefresh.
 * That covers a null payload, a status of 0, a null list or an empty parsed array.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthPackageMedicalCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthPackageMedicalCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr medicalData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);

		// A status of 0 is treated as failure; list is only read when status is non-zero.
		if (medicalData != null && medicalData.status != 0) {
			if (medicalData.list == null) {
				this.holder.pageIndex--;
				this.holder.needsRefresh = true;
			} else {
				S_HealthMedical[] medicals = JsonUtils.parseArray(
						medicalData.list, S_HealthMedical.class);
				// Example: with pageIndex 4, an empty array drops it back to 3 and sets
				// needsRefresh, while five medicals are appended and leave pageIndex at 4.
				if (medicals.length != 0) {
					this.holder.packageDetails.addAll(Arrays.asList(medicals));
				} else {
					this.holder.pageIndex--;
					this.holder.needsRefresh = true;
				}
			}
		} else {
			this.holder.pageIndex--;
			this.holder.needsRefresh = true;
		}

	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HalthPackageMedicalUI);
		holder.DispatchEvent(evt);
	}
}
