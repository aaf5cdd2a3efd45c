/*
 * Appends the S_HealthPerson entries from a reply's "list" key to the HealthDataStore's persons
 * list. ProgressUI then fires HealthPersonUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.VO.S_HealthPerson;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthPersonCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthPersonCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataOnlyList onlyList = new S_HealthDataOnlyList(
				S_HealthPerson.class);
		// The array is read from the reply's "list" key.
		onlyList.setKey("list");
		onlyList.UnSerialize(obj.toString());

		if (onlyList != null && onlyList.list != null
				&& onlyList.list.length != 0) {
			if (onlyList.list instanceof S_HealthPerson[]) {
				S_HealthPerson[] persons = (S_HealthPerson[]) onlyList.list;
				// Persons are appended without clearing, so each reply adds to what earlier
				// replies left. A null, empty or differently typed array adds nothing.
				this.holder.persons.addAll(Arrays.asList(persons));
			}

		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthPersonUI);
		holder.DispatchEvent(evt);
	}
}
