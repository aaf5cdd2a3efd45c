/*
 * Handles the disease detail response. It stores a bundle for the owner's current disease id, then
 * starts the symptom list request, which fills the bundle's items and dispatches the detail UI
 * event.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.VO.S_DiseaseDetailData;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class DiseaseDetailCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;

	/*package*/ DiseaseDetailCallback(DiseaseController owner)
	{
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {
		// A bundle with an empty item list is stored even when parsing gives no detail, so
		// DiseaseDetail treats this disease as cached from then on.
		owner.diseaseDetail = JsonUtils.toObject(temp, S_DiseaseDetailData.class);
		DiseaseDetailBundle bundle = new DiseaseDetailBundle();
		bundle.items = new ArrayList<S_SaosonDiseaseData>();
		if (owner.diseaseDetail != null) {
			bundle.detail = owner.diseaseDetail;
		}
		owner.diseaseDetailMap.put(owner.diseaseId, bundle);
		if (owner.diseaseDetailMap.containsKey(owner.diseaseId)) {
			String url = "/DataCenter/Disease/_symptom/?id={0}&size={1}";
			String[] paramKeys = { "" + owner.diseaseId, "100" };
			// Requests up to 100 symptoms for the same disease; DiseaseSymptomCallback appends
			// them to this bundle's items.
			owner.loadDiseaseSymptoms(url, paramKeys, URLLoadingState.FULL_LOADING);
		}
		// Opens the request gate that DiseaseDetail closed, which lets the next detail request
		// through.
		owner.pendingRequests = 0;

	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
	}

}
