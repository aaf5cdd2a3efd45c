/*
 * Handles the reply for one page of the doctor recommendation list for the shared
 * HospitalDataCache. ProgressData parses the JSON into a fresh page object stored on the owner and
 * appends its rows to docRecList. ProgressUI then fires DocRecListDataUI so listeners reread the
 * list.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_DocRecListData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

// HospitalDataCache callback for doc rec page list
class DocRecListCallback implements ResultCallback {
	final HospitalDataCache owner;

	DocRecListCallback(HospitalDataCache owner) {
		this.owner = owner;
	}

	@Override
	public void ProgressData(JSONObject data, JSONArray array) {
		owner.docRecPage = new S_GlobalPageList<S_DocRecListData>(
				S_DocRecListData.class);
		owner.docRecPage.UnSerialize(data.toString());

		// Page index 1 means a fresh first page, so earlier rows are dropped; at any later index,
		// rows are appended to what is already there.
		if (owner.docRecPageIndex == 1 && owner.docRecList != null) {
			owner.docRecList.clear();
		}

		if (owner.docRecPage.List != null) {
			if (owner.docRecPage.List.length != 0) {
				if (owner.docRecPage.List instanceof S_DocRecListData[]) {
					owner.docRecList
							.addAll(Arrays
									.asList((S_DocRecListData[]) owner.docRecPage.List));
				}

			}
		} else {
			// Only a null row list ends paging here: index 3 becomes 2 and docRecEnded is set.
			owner.docRecPageIndex -= 1;
			owner.docRecEnded = true;
		}
	}

	@Override
	public void ProgressError(ErrorCode error) {
		Log.d("this", error.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent valueEvent = new IntValueEvent(EventCode.DocRecListDataUI);
		owner.DispatchEvent(valueEvent);
	}
}
