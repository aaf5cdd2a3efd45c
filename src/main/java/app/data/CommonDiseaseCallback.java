/*
 * Handles the reply to the common-disease page request that MedicineManager.CommonDisease sends,
 * writing results straight into the owner's fields. ProgressData parses the page and wraps each
 * disease as not yet added. It stores the list in commonDiseaseCache under the owner's
 * commonDiseaseKey and appends it to commonDiseases. An empty page instead steps the page counter
 * back and marks the end. ProgressUI dispatches CommonDiseaseUI through the owner so listeners can
 * read the updated list.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*加载常见病症的callback*/
class CommonDiseaseCallback implements ResultCallback {
	CommonDiseaseCallback(MedicineManager owner) {
		this.owner = owner;
	}
	final MedicineManager owner;
	@Override
	public void ProgressData(JSONObject contentBody, JSONArray messages) {
		owner.commonDiseasePageList = new S_GlobalPageList(S_SaosonDiseaseData.class);
		owner.commonDiseasePageList.UnSerialize(contentBody.toString());
		if ((owner.commonDiseasePageList != null) && ((owner.commonDiseasePageList.List != null) && (owner.commonDiseasePageList.List.length != 0))) {
			if ((owner.commonDiseasePageList.List instanceof S_SaosonDiseaseData[])) {
				List temp = Arrays.asList((S_SaosonDiseaseData[]) owner.commonDiseasePageList.List);
				List categoryDiseases = new ArrayList();
				for (int i = 0; i < temp.size(); i++) {
					S_CategoryDiseaseData t = new S_CategoryDiseaseData();
									t.s_saosonDiseaseData = ((S_SaosonDiseaseData) temp.get(i));
									t.isAdd = false;
									categoryDiseases.add(t);
				}
				// The list goes under the one fixed commonDiseaseKey, replacing any list stored
				// there before, and is then read back from the cache to be appended to the shown
				// list.
				owner.commonDiseaseCache.put(owner.commonDiseaseKey, categoryDiseases);
				owner.commonDiseases.addAll((Collection) owner.commonDiseaseCache.get(Integer.valueOf(owner.commonDiseaseKey)));
			}
		} else {
			// An empty or missing list undoes one page step, so commonDiseasePage 3 becomes 2, and
			// commonDiseaseEnd tells the caller there is nothing more to load.
			owner.commonDiseasePage--;
			owner.commonDiseaseEnd = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode code) {
		// Errors are only logged and nothing is dispatched, so the owner's fields keep their
		// previous values.
		Log.d("this", code.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent event = new IntValueEvent(EventCode.CommonDiseaseUI);
		owner.DispatchEvent(event);
	}
}
