/*
 * Handles the response to a department disease list request from
 * DiseaseController.loadDepartmentList. It parses one page, records it in the owner's caches and
 * adjusts the owner's page index when the page is empty. The department list UI event is
 * dispatched afterwards.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/*package*/ class DepartmentListCallback implements ResultCallback
{

	/*package*/ final DiseaseController owner;
	/*package*/ final Map paramKeys;

	/*package*/ DepartmentListCallback(DiseaseController owner, Map paramKeys)
	{
		this.owner = owner;
		this.paramKeys = paramKeys;
	}

	@Override
	public void ProgressData(JSONObject temp, JSONArray args) {
		// The request's keyword is the department name, and it serves as the cache key for this
		// page.
		String departmentName = (String) paramKeys.get("keyword");
		owner.departmentPageData = new S_GlobalPageList(S_SaosonDiseaseData.class);
		owner.departmentPageData.UnSerialize(temp.toString());
		if (owner.departmentPageData != null && owner.departmentPageData.Page != null) {
			if (owner.departmentPagesCache != null) {
				owner.departmentPagesCache.clear();
			}
			// departmentPagesCache is emptied first, so it keeps only this page, keyed by name
			// plus page number; for example, "A" and page 2 give "A2".
			owner.departmentPagesCache.put(departmentName + owner.departmentPageData.Page, owner.departmentPageData);
		}
		if (owner.departmentPageData == null || owner.departmentPageData.List == null || owner.departmentPageData.List.length == 0) {
			owner.hasNoDepartmentData = true;
			// An empty or missing list moves the page index back by one, so it points at the page
			// asked for before this one.
			owner.departmentPageIndex--;
		} else {
			// Rows are stored under the department name and the page index that was current when
			// the response arrived.
			owner.cacheDepartmentPage((S_SaosonDiseaseData[]) owner.departmentPageData.List, departmentName, owner.departmentPageIndex);
		}
	}

	@Override
	public void ProgressError(ErrorCode errorCode) {
		Log.d("this", errorCode.toString());
	}

	@Override
	public void ProgressUI() {
		IntValueEvent event = new IntValueEvent(EventCode.DepartmentListpositionUI);
		owner.DispatchEvent(event);
	}

}
