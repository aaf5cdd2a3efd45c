/*
 * Opens the detail page for one question: a click stores the question id as a string in
 * UserModel's search key, then PageNavigator starts MainQuestionDetail with the adapter's context.
 */
package app.adapter;

import android.view.View;

import app.data.UserModel;

import com.jaldenia.VO.S_UserQuestionData;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

class QuestionClickListener implements View.OnClickListener {
    final S_UserQuestionData question;
    final QuestionAdapter adapter;

    QuestionClickListener(QuestionAdapter subject, S_UserQuestionData question) {
        this.adapter = subject;
        this.question = question;
    }


    @Override
    public void onClick(View v) {
        UserModel.getOrCreateInstance().setSearchKey("" + question.QuestionId);
        PageNavigator.startPage(adapter.context, PageEnum.MainQuestionDetail);
    }
}
