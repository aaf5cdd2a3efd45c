/*
 * Handles the symptom list for the current disease. Rows are appended to that disease's detail
 * bundle, and DiseaseDetailUI is dispatched afterwards, so the detail screen shows the detail and
 * the symptoms together.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class DiseaseSymptomCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;

	/*package*/ DiseaseSymptomCallback(DiseaseController owner)
	{
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {
		owner.symptomPageData = new S_GlobalPageList(S_SaosonDiseaseData.class);
		owner.symptomPageData.UnSerialize(temp.toString());
		List diseaseSearchList = new ArrayList();
		// A response with Count 0 or no list sets hasNoData, the same flag the high-frequency list
		// uses, and leaves the bundle's items empty.
		if (owner.symptomPageData != null && owner.symptomPageData.List != null && owner.symptomPageData.Count > 0) {
			diseaseSearchList.addAll(Arrays.asList(owner.symptomPageData.List));
			if (owner.diseaseDetailMap != null && owner.diseaseDetailMap.containsKey(owner.diseaseId)
					&& owner.diseaseDetailMap.get(owner.diseaseId).items != null) {
				// Items go into the bundle made by DiseaseDetailCallback, looked up by the owner's
				// diseaseId at the time the response arrives.
				owner.diseaseDetailMap.get(owner.diseaseId).items.addAll(Arrays.asList(owner.symptomPageData.List));
			}
		} else {
			owner.hasNoData = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {

		IntValueEvent event = new IntValueEvent(EventCode.DiseaseDetailUI);
		owner.DispatchEvent(event);
	}

}
