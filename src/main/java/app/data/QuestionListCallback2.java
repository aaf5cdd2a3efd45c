/*
 * Loads one page of the user's question list. ProgressData parses the response into a fresh
 * S_GlobalPageList of S_UserQuestionData and caches it in pageCache under its Page value. It
 * appends the page's items to the model's questions list, or ends paging when the page is empty.
 * ProgressUI then dispatches MainQuestionUI whether or not items arrived.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_GlobalPageList;
import com.jaldenia.VO.S_UserQuestionData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.network.ResultCallback;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionListCallback2 implements ResultCallback {

    final UserModel model;

    QuestionListCallback2(UserModel model) {
        this.model = model;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray errors) {
        this.model.questionPageList = new S_GlobalPageList(S_UserQuestionData.class);
        this.model.questionPageList.UnSerialize(data.toString());
        this.model.pageCache.put(this.model.questionPageList.Page, this.model.questionPageList);
        if(this.model.questionPageList.List != null && this.model.questionPageList.List.length != 0) {
            // Items build up across pages until clearQuestions empties the list. The array cast
            // holds because the page list was created for S_UserQuestionData.
            this.model.questions.addAll(Arrays.asList((S_UserQuestionData[])this.model.questionPageList.List));
        } else {
            // empty page: nothing more to load, step the page counter back
            this.model.noMoreData = true;
            this.model.currentPage--;
        }

    }

    @Override
    public void ProgressUI() {
        CodedEvent event = new CodedEvent(EventCode.MainQuestionUI);
        this.model.DispatchEvent(event);
    }

    @Override
    public void ProgressError(ErrorCode error) {
        Log.d("this", error.toString());
    }
}
