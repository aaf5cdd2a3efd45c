/*
 * Loads a question's detail into the owner's questionDetail. When a Question is present, it asks
 * the owner to fetch the doctor named by its AtDoctorId. ProgressUI is empty, so this class sends
 * no event.
 */
package app.data;

import android.util.Log;

import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_QuestionDetail;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.utility.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class QuestionDetailCallback implements ResultCallback {
    final UserModel owner;

    QuestionDetailCallback(UserModel owner) {
        this.owner = owner;
    }

    @Override
    public void ProgressData(JSONObject data, JSONArray result) {
        owner.questionDetail = JsonUtils.toObject(data,S_QuestionDetail.class);
        //获取个人信息
        if (owner.questionDetail != null && owner.questionDetail.Question !=null ){
            // AtDoctorId is turned into a string by concatenation and passed as a one-element id
            // array.
            String ids[] ={owner.questionDetail.Question.AtDoctorId+""};
            owner.fetchDoctor(ids);
        }
    }

    @Override
    public void ProgressUI() {

    }

    @Override
    public void ProgressError(ErrorCode errorCode) {

    Log.d("this",errorCode.toString());
    }
}
