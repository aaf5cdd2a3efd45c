/*
 * Appends the cities from a reply's "list" key to the HealthDataStore's cities list. ProgressUI
 * then fires HealthCityUI. A null, empty or differently typed array adds nothing.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthCity;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthCityCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthCityCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataOnlyList onlyList = new S_HealthDataOnlyList(
				S_HealthCity.class);
		// The array is read from the reply's "list" key.
		onlyList.setKey("list");
		onlyList.UnSerialize(obj.toString());

		if (onlyList != null && onlyList.list != null
				&& onlyList.list.length != 0) {
			if (onlyList.list instanceof S_HealthCity[]) {
				S_HealthCity[] cities = (S_HealthCity[]) onlyList.list;
				// Cities are appended without clearing, so repeated loads add to earlier entries,
				// duplicates included.
				this.holder.cities.addAll(Arrays.asList(cities));
			}

		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());

	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthCityUI);
		holder.DispatchEvent(evt);
	}
}
