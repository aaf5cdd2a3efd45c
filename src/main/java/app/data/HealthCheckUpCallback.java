/*
 * Loads one page of check-up orders into the shared HealthDataStore and then fires
 * HealthCheckUpUI. ProgressData replaces details with the orders read from the reply's "list" key.
 * When a page yields no orders, the holder is marked loaded and cityPage is decremented by one.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthCheckUpCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthCheckUpCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataOnlyList onlyList = new S_HealthDataOnlyList(
				S_HealthOrder.class);
		onlyList.setKey("list");
		onlyList.UnSerialize(obj.toString());
		// details is cleared before the result is checked, so an empty or unreadable reply leaves
		// details empty rather than still holding the previous page.
		if (this.holder.details != null) {
			this.holder.details.clear();
		}

		if (onlyList == null) {
			this.holder.loaded = true;
			this.holder.cityPage--;
			return;
		}

		// Example: a reply with "list": [] sets loaded and turns a cityPage of 3 into 2.
		if (onlyList.list == null || onlyList.list.length == 0) {
			this.holder.loaded = true;
			this.holder.cityPage--;
			return;
		}

		// A list whose runtime type is not S_HealthOrder[] is handled like an empty page.
		if (onlyList.list instanceof S_HealthOrder[]) {
			S_HealthOrder[] orders = (S_HealthOrder[]) onlyList.list;
			this.holder.details.addAll(Arrays.asList(orders));
		} else {
			this.holder.loaded = true;
			this.holder.cityPage--;
		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthCheckUpUI);
		holder.DispatchEvent(evt);
	}
}
