/*
 * Handles the response to a department search sent by DiseaseCache.loadDepartmentList.
 * ProgressData parses the page into the owner's departmentPageList, keeps it in keywordPageCache
 * and files its items in departmentCache for the keyword and the owner's current searchPage, while
 * an empty page ends paging instead. ProgressUI tells the screen through a
 * FindDoctorpartmentListUI event.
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

class DepartmentSearchCallback implements ResultCallback {
    final DiseaseCache owner;
    final Map params;

    DepartmentSearchCallback(DiseaseCache controller, Map params){
        owner = controller;
        this.params = params;
    }

    @Override
    public void ProgressData(JSONObject jsonData, JSONArray jsonArray) {
        // The keyword comes from the same params that were sent with the request, so the cached
        // page is filed under the query that produced it.
        String keyword = (String) params.get("keyword");
        owner.departmentPageList = new S_GlobalPageList(S_SaosonDiseaseData.class);
        owner.departmentPageList.UnSerialize(jsonData.toString());
        if (owner.departmentPageList != null && owner.departmentPageList.Page!=null) {
            if (owner.keywordPageCache != null) {
                owner.keywordPageCache.clear();
            }
            // The key joins keyword and page number, so keyword "eye" with Page 2 gives "eye2";
            // the clear above leaves only this latest page in the map.
            owner.keywordPageCache.put(keyword +owner.departmentPageList.Page, owner.departmentPageList);
        }
        if (owner.departmentPageList != null && owner.departmentPageList.List != null && owner.departmentPageList.List.length != 0) {
            owner.cacheDepartments((S_SaosonDiseaseData[])(owner.departmentPageList.List), keyword, owner.searchPage);
        } else {
            // With no items nothing is cached for this page, and the owner's page counter is
            // undone for it.
            owner.endReached = true;
            owner.searchPage--;
        }
    }

    @Override
    public void ProgressError(ErrorCode result) {
        Log.d("this", result.toString());
    }

    @Override
    public void ProgressUI() {
        IntValueEvent event = new IntValueEvent(EventCode.FindDoctorpartmentListUI);
        owner.DispatchEvent(event);
    }
}
