/*
 * Loads a page of question search results. Page 1 replaces packageList, and later pages append to
 * it. A null List steps orderPage back and sets questionLoading. ProgressUI dispatches
 * SearchQuestionUI after every response.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_SearchQuestionData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class SearchQuestionCallback implements ResultCallback {
    final HealthManager store;

    SearchQuestionCallback(HealthManager store) {
        this.store = store;
    }
    @Override
    public void ProgressData(JSONObject response, JSONArray responseData) {
        store.pageList = new S_GlobalPageList(S_SearchQuestionData.class);
        store.pageList.UnSerialize(response.toString());
        // Only a null List counts as the end. An empty array still goes down the append path and
        // adds nothing.
        if (store.pageList.List != null) {
            if (store.orderPage == 1) {
                if (store.packageList != null)
                    store.packageList.clear();
            }
            store.packageList.addAll(Arrays.asList((S_SearchQuestionData[]) store.pageList.List));
        } else {
            // For example, a null result for page 4 sets orderPage back to 3.
            store.orderPage--;
            store.questionLoading = true;
        }
    }

    @Override
    public void ProgressError(ErrorCode errorCode) {
        Log.d("this",errorCode.toString());

    }

    @Override
    public void ProgressUI() {

        IntValueEvent intro = new IntValueEvent(EventCode.SearchQuestionUI);
        store.DispatchEvent(intro);
    }
}
