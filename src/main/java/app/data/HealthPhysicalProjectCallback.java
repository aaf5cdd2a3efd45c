/*
 * Appends the S_HealthPhysicalProjectData items from a list reply to the HealthDataStore's
 * physicalItems. ProgressUI then fires HealthPhysicalProjectUI.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.VO.S_HealthPhysicalProjectData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthPhysicalProjectCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthPhysicalProjectCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataOnlyList onlyList = new S_HealthDataOnlyList(
				S_HealthPhysicalProjectData.class);
		// Unlike the city and person callbacks, no key is set before UnSerialize.
		onlyList.UnSerialize(obj.toString());
		if (onlyList != null && onlyList.list != null
				&& onlyList.list.length != 0) {
			if (onlyList.list instanceof S_HealthPhysicalProjectData[]) {
				S_HealthPhysicalProjectData[] projects = (S_HealthPhysicalProjectData[]) onlyList.list;
				// physicalItems grows with each reply and nothing here clears it. A null, empty or
				// differently typed list adds nothing.
				this.holder.physicalItems
						.addAll(Arrays.asList(projects));
			}

		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthPhysicalProjectUI);
		holder.DispatchEvent(evt);
	}
}
