/*
 * Handles the reply for one page of the hospital recommendation list. ProgressData parses the JSON
 * into hospitalRecPage on the shared HospitalDataCache and appends its rows to hospitalRecList.
 * ProgressUI then fires HospitalRecDataUI so listeners reread the list.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_HospitalRecListData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for hospital recommendation list
class HospitalRecCallback implements ResultCallback {
	final HospitalDataCache owner;

	HospitalRecCallback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray arr) {
		owner.hospitalRecPage = new S_GlobalPageList<S_HospitalRecListData>(
				S_HospitalRecListData.class);
		owner.hospitalRecPage.UnSerialize(data.toString());

		// At page index 1 the old rows are dropped, so a fresh load does not keep results from
		// before.
		if (owner.hospitalRecPageIndex == 1 && owner.hospitalRecList != null) {
			owner.hospitalRecList.clear();
		}

		if (owner.hospitalRecPage.List != null) {
			if (owner.hospitalRecPage.List.length != 0) {
				if (owner.hospitalRecPage.List instanceof S_HospitalRecListData[]) {
					owner.hospitalRecList
							.addAll(Arrays
									.asList((S_HospitalRecListData[]) owner.hospitalRecPage.List));
				}

			} else {
				// A page with no rows ends paging: the index steps back to the last page that had
				// rows, so 4 becomes 3, and hospitalRecEnded is set.
				owner.hospitalRecPageIndex -= 1;
				owner.hospitalRecEnded = true;
			}
		} else {
			owner.hospitalRecPageIndex -= 1;
			owner.hospitalRecEnded = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(EventCode.HospitalRecDataUI);
		owner.DispatchEvent(valueEvent);
	}
}
