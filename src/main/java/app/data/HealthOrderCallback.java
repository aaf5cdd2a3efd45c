/*
 * Fills the HealthDataStore's main health screen from one reply and then fires HealthMainUI. The
 * reply's list array replaces packages and its ad array replaces institutions, both read as
 * S_HealthOrder. Both lists are cleared first, so only this reply's items remain.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthData;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthOrderCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthOrderCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		S_HealthData healthData = new S_HealthData(S_HealthOrder.class,
				S_HealthOrder.class);

		healthData.UnSerialize(obj.toString());

		this.holder.packages.clear();

		this.holder.institutions.clear();

		// loaded is set whenever either array is missing or empty. Example: a reply with three
		// list items and no ad still sets loaded, while packages receives the three items.
		if (healthData != null) {
			if (healthData.list != null && healthData.list.length != 0) {
				if (healthData.list instanceof S_HealthOrder[]) {
					S_HealthOrder[] orders = (S_HealthOrder[]) healthData.list;
					this.holder.packages.addAll(Arrays.asList(orders));
				}
			} else {
				this.holder.loaded = true;
			}
			if (healthData.ad != null && healthData.ad.length != 0) {
				if (healthData.ad instanceof S_HealthOrder[]) {
					// Like list, the ad array is only copied when its runtime type is
					// S_HealthOrder[].
					S_HealthOrder[] orders = (S_HealthOrder[]) healthData.ad;
					this.holder.institutions.addAll(Arrays.asList(orders));
				}
			} else {
				this.holder.loaded = true;
			}
		} else {
			this.holder.loaded = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthMainUI);
		holder.DispatchEvent(evt);
	}
}
