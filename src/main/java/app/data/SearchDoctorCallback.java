/*
 * Handles the reply for one page of doctor search results. ProgressData parses the JSON into
 * searchDoctorPage on the shared HospitalDataCache and appends its rows to searchDoctorList.
 * ProgressUI then fires SearchDoctorUI so listeners reread the list.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SearchDocData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for search doctor page list
class SearchDoctorCallback implements ResultCallback {
	final HospitalDataCache owner;

	SearchDoctorCallback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray arr) {
		System.out.println("data");

		owner.searchDoctorPage = new S_GlobalPageList<S_SearchDocData>(
				S_SearchDocData.class);
		owner.searchDoctorPage.UnSerialize(data.toString());

		// Page index 1 starts a new search, so rows from the previous search are dropped before
		// the first page is added.
		if (owner.searchDoctorPageIndex == 1) {
			owner.searchDoctorList.clear();
		}

		if (owner.searchDoctorPage.List != null) {
			if (owner.searchDoctorPage.List.length != 0) {
				if (owner.searchDoctorPage.List instanceof S_SearchDocData[]) {
					owner.searchDoctorList
							.addAll(Arrays
									.asList((S_SearchDocData[]) owner.searchDoctorPage.List));
				}

			} else {
				// An empty or null page ends paging: index 2 becomes 1, the last page with rows,
				// and searchDoctorEnded is set.
				owner.searchDoctorPageIndex -= 1;
				owner.searchDoctorEnded = true;
			}
		} else {
			owner.searchDoctorPageIndex -= 1;
			owner.searchDoctorEnded = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(EventCode.SearchDoctorUI);
		owner.DispatchEvent(valueEvent);
	}
}
