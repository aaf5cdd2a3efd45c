/*
 * Reads an institution detail reply into the HealthDataStore and then fires InstitutionsDetailUI.
 * The reply's list string feeds a new S_InstitutionsMedicalInfo, kept as institutionsInfo. Its
 * items are appended to institutionDetails.
 */
package app.data;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_InstitutionsDetail;
import com.jaldenia.VO.S_InstitutionsMedicalInfo;
import com.jaldenia.VO.S_InstitutionsPackage;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class InstitutionsDetailCallback implements ResultCallback {
	final HealthDataStore holder;

	InstitutionsDetailCallback(HealthDataStore dataStore) {
		this.holder = dataStore;
	}

	@Override
	public void ProgressData(JSONObject obj, JSONArray arr) {
		S_InstitutionsDetail detailData=JsonUtils.toObject(obj,S_InstitutionsDetail.class);
		this.holder.institutionsInfo = new S_InstitutionsMedicalInfo(S_InstitutionsPackage.class);
		// detailData is read without a null check, so the reply must parse into an
		// S_InstitutionsDetail for this line to run. institutionsInfo is replaced on every reply
		// before it is filled.
		this.holder.institutionsInfo.UnSerialize(detailData.list);

		if (this.holder.institutionsInfo != null
				&& this.holder.institutionsInfo.items != null
				&& this.holder.institutionsInfo.items.length != 0) {
			if (this.holder.institutionsInfo.items instanceof S_InstitutionsPackage[]) {
				S_InstitutionsPackage[] packages = (S_InstitutionsPackage[]) this.holder.institutionsInfo.items;
				// institutionDetails is appended to and not cleared, so earlier items stay. A
				// null, empty or differently typed items array adds nothing.
				this.holder.institutionDetails.addAll(Arrays.asList(packages));
			}

		}

	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
	}

	@Override
	public void ProgressUI() {
		CodedEvent evt = new CodedEvent(EventCode.InstitutionsDetailUI);
		holder.DispatchEvent(evt);
	}
}
