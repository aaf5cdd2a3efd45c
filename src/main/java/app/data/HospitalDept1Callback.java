package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for dept level 1 (array data)
class HospitalDept1Callback implements ResultCallback {
	final HospitalDataCache owner;

	HospitalDept1Callback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray arr) {
		// Reads the top-level array; the data object is not used here.
		S_SaosonDiseaseData[] list = JsonUtils.toArray(
				arr, S_SaosonDiseaseData.class);

		if ((owner.deptList1 != null) || owner.deptList1.size() != 0) {
			owner.deptList1.clear();
		}

		if (list != null) {
			if (list.length != 0) {
				owner.deptList1.addAll(Arrays.asList(list));

				// Cached under the hospitalId current at response time. Empty or null results are not
				// cached, so loadDept1Sections requests that hospitalId again.
				owner.deptMap1.put(owner.hospitalId, Arrays.asList(list));
			}
		}
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(EventCode.HospitalDept1UI);
		owner.DispatchEvent(valueEvent);
	}
}
