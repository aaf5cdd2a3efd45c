/*
 * Handles a click on a question's status: it writes a label for the status into the shared
 * adapter's statusText, stores the question's doctor and question ids, then opens the
 * MainAddQuestion page.
 */
package app.adapter;

import android.view.View;

import app.data.HealthManager;
import app.data.UserModel;

import com.jaldenia.VO.S_UserQuestionData;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

class QuestionStatusClickListener implements View.OnClickListener {
    final int status;
    final S_UserQuestionData question;
    final QuestionAdapter adapter;

    QuestionStatusClickListener(QuestionAdapter subject, int status, S_UserQuestionData question) {
        this.adapter = subject;
        this.status = status;
        this.question = question;
    }


    @Override
    public void onClick(View v) {
        // Each status code maps to one label, for example 0 to awaiting answer, -2 to expired and
        // -1 to unsolved; a code outside 0, 1, -1, -2, -3 and -100 leaves statusText unchanged.
        // The field belongs to the adapter, so the last click's label replaces any earlier one.
        if ((status == 0) || (status == 1)) {

            if (status == 0) {
                adapter.statusText = "待回答";
            }
            if (status == 1) {
                adapter.statusText = "解答中";
            }
        } else if ((status == -2) || (status == -100)) {
            if (status == -2) {
                adapter.statusText = "已过期";
            }
            if (status == -100) {
                adapter.statusText = "已删除";
            }
        } else if ((status == -3) || (status == -1)) {

            if (status == -3) {
                adapter.statusText = "待审核";
            }
            if (status == -1) {
                adapter.statusText = "未解决";
            }
        }
        // The doctor id goes to HealthManager and the question id to UserModel before the page starts.
        HealthManager.getInstance().setDoctorId(question.DoctorId);
        UserModel.getOrCreateInstance().setSearchKey("" + question.QuestionId);

        PageNavigator.startPage(adapter.context, PageEnum.MainAddQuestion);
    }
}
