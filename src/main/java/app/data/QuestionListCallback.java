/*
 * Keeps HealthManager's paging state as pages arrive. Page 1 replaces resultList, and a page
 * shorter than the requested Size sets orderLoading. An empty or missing page sets orderLoading
 * and steps cityPage back by one. The listLoaded flag set here decides whether ProgressUI sends
 * AswerQuestionListUI now or leaves it to the doctor load.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AswerQuestionList;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLLoadingState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one page of answered questions for HealthManager. It appends the page to resultList, then
 * fetches any doctors that are not yet in the local store before the UI is told to refresh.
 */
class QuestionListCallback implements ResultCallback {
    /**
     * params must map Size to a String holding a number, since ProgressData casts and parses it.
     */
    QuestionListCallback(HealthManager page, URLLoadingState loadingState, Map parms) {
        this.page = page;
        this.loadingState = loadingState;
        this.params = parms;
    }

    final HealthManager page;
    final URLLoadingState loadingState;
    final Map params;

    public void ProgressData(JSONObject result, JSONArray array) {
        // A fresh page object is made for each reply, so resultPageList always holds only the
        // latest page.
        page.resultPageList = new S_GlobalPageList(S_AswerQuestionList.class);
        page.resultPageList.UnSerialize(result.toString());
        if(page.cityPage==1&&page.resultList!=null){
            page.resultList.clear();
        }
        if (page.resultPageList.List != null) {
            if (page.resultPageList.List.length != 0) {
                if (page.resultPageList.List instanceof S_AswerQuestionList[]) {
                    S_AswerQuestionList[] list = (S_AswerQuestionList[]) page.resultPageList.List;
                    page.resultList.addAll(Arrays.asList(list));
                    List doctorList = new ArrayList();
                    // The scan covers all of resultList, earlier pages included. A doctor id
                    // missing from the local S_DoctorData table is queued once per question, so
                    // the same id can be queued more than once.
                    for (int i = 0; i < page.resultList.size(); i++) {
                        S_AswerQuestionList aswerQuestionList=page.resultList.get(i);
                        if (aswerQuestionList!=null) {
                            List doctorData = page.databaseHelper.queryByColumn(S_DoctorData.class, aswerQuestionList.DoctorId, "Id");
                            if (doctorData.size() == 0) {
                                doctorList.add(aswerQuestionList.DoctorId);
                            }
                        }
                    }
                    if (doctorList.size() != 0) {
                        // loadData2 takes an Integer array, so the raw list is copied into one
                        // element by element.
                        Integer[] array1 = new Integer[doctorList.size()];
                        for (int i = 0; i < array1.length; i++) {
                            array1[i] = (Integer) doctorList.get(i);
                        }
                        // ProgressUI dispatches only while listLoaded is true, so the list UI
                        // event is held back while the doctor load is pending.
                        page.listLoaded = false;
                        page.loadData2("/DataCenter/doctor/_list/", "id", array1, loadingState);
                    } else {
                        page.listLoaded = true;
                    }
                }
                // Example: Size "10" and a page of 7 items give 7 < 10, so orderLoading marks the
                // last page.
                if (page.resultPageList.List.length < Integer.parseInt((String) params.get("Size"))) {
                    page.orderLoading = true;
                }
            } else {
                page.orderLoading = true;
                // No items came back, so the page counter is stepped back by one.
                --page.cityPage;
            }
        }else {
            page.orderLoading = true;
            --page.cityPage;
        }



    }

    @Override
    public void ProgressError(ErrorCode code) {
        // The error is only logged, and resultList and the paging flags keep their values.
        Log.d("this", code.toString());
    }

    public void ProgressUI() {
        if (page.listLoaded)
        {
            IntValueEvent event = new IntValueEvent(EventCode.AswerQuestionListUI);
            page.DispatchEvent(event);
        }
    }
}
