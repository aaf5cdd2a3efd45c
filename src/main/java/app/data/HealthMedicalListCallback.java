/*
 * Appends the S_HealthMedical items from a list reply to the HealthDataStore's medicalListItems.
 * ProgressUI then fires HealthMedicalListUI.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class HealthMedicalListCallback implements ResultCallback {
	final HealthDataStore holder;

	HealthMedicalListCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		System.out.println("hello");
		S_HealthDataOnlyList onlyList = new S_HealthDataOnlyList(
				S_HealthMedical.class);
		// Unlike the city and person callbacks, setKey is not called before UnSerialize here.
		onlyList.UnSerialize(obj.toString());
		if (onlyList != null && onlyList.list != null
				&& onlyList.list.length != 0) {
			if (onlyList.list instanceof S_HealthMedical[]) {
				S_HealthMedical[] packages = (S_HealthMedical[]) onlyList.list;
				// Items are appended and never cleared here, so successive replies accumulate. A
				// null, empty or differently typed list adds nothing.
				this.holder.medicalListItems.addAll(Arrays.asList(packages));
			}

		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.HealthMedicalListUI);
		holder.DispatchEvent(evt);
	}
}
