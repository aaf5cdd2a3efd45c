/*
 * Stores the reservation from a reply as the HealthDataStore's reservation and then fires
 * HealthReservationUI. It parses the reply the same way HealthMedicalCallback does, but writes
 * reservation instead of reservationDetail.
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

class HealthReservationCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthReservationCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataListIsStr reservationData = JsonUtils
				.toObject(obj, S_HealthDataListIsStr.class);

		// list carries the reservation as a JSON string, parsed again into S_Reservation. If the
		// payload or list is null, reservation is left unchanged.
		if (reservationData != null && reservationData.list != null) {
			this.holder.reservation = JsonUtils.parseObject(
					reservationData.list, S_Reservation.class);
		}
	}

	/**
	 * Errors leave reservation unchanged and nothing is logged.
	 */
	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthReservationUI);
		holder.DispatchEvent(evt);
	}
}
