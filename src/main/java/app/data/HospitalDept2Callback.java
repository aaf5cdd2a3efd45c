package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for dept level 2 (paged data)
class HospitalDept2Callback implements ResultCallback {
	final HospitalDataCache owner;

	HospitalDept2Callback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray arr) {


		owner.deptList2Page = new S_GlobalPageList<S_SaosonDiseaseData>(
				S_SaosonDiseaseData.class);
		owner.deptList2Page.UnSerialize(data.toString());

		if ((owner.deptList2 != null)) {

			// Not paged: every reply replaces deptList2 whole.
			owner.deptList2.clear();

		}

		if (owner.deptList2Page != null) {
			if (owner.deptList2Page.List != null) {
				if (owner.deptList2Page.List.length != 0) {
					if (owner.deptList2Page.List instanceof S_SaosonDiseaseData[]) {
						owner.deptList2
								.addAll(Arrays
										.asList((S_SaosonDiseaseData[]) owner.deptList2Page.List));

						// The cache is keyed by hospitalId, then subDeptId, both read when the reply
						// arrives. If either changed after the request was sent, the rows are
						// filed under the new ids.
						Map map = new TreeMap();
						map.put(owner.subDeptId,
								Arrays.asList((S_SaosonDiseaseData[]) owner.deptList2Page.List));

						// Adds to an existing hospitalId map so that other subDeptIds already cached
						// under it are kept.
						if (owner.deptMap2.containsKey(owner.hospitalId)) {
							((Map) owner.deptMap2.get(owner.hospitalId))
									.putAll(map);
						} else {
							owner.deptMap2.put(owner.hospitalId, map);
						}

					}
				}
			}
		}
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(EventCode.HospitalDept2UI);
		owner.DispatchEvent(valueEvent);
	}
}
