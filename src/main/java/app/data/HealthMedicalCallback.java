/*
 * Reads a reservation detail reply into the HealthDataStore's reservationDetail. ProgressUI then
 * fires HealthMedicalUI so the screen can show it.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataListIsStr;
import com.jaldenia.VO.S_Reservation;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthMedicalCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthMedicalCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr medicalData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);

		// list carries the reservation as a JSON string, parsed a second time into S_Reservation.
		// A null payload or list leaves the earlier reservationDetail in place.
		if (medicalData != null && medicalData.list != null) {
			this.holder.reservationDetail = JsonUtils.parseObject(
					medicalData.list, S_Reservation.class);
		}
	}

	/**
	 * Errors leave reservationDetail unchanged and are not logged.
	 */
	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthMedicalUI);
		holder.DispatchEvent(evt);
	}
}
