/*
 * Shows the detail of one question. onInitUI reads the question id and header values from the
 * intent extras, falls back to UserModel's search key when the id is missing, and dispatches a GET
 * with all set to true. onInitEvent registers loadData for MainQuestionDetailUI, and loadData
 * calls refreshUI. refreshUI reads the question from UserModel, fills any header value the intent
 * left null, and writes the text views.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_QuestionAdd;
import com.jaldenia.VO.S_QuestionDetail;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.NoopEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.utility.CommonUtil;

@InjectView(R.layout.myquestion_detail_layout)
public class MainQuestionDetail extends BaseControl {
	@InjectView(R.id.myself_date)
	private TextView detailDate;
	@InjectView(R.id.detail_basicinfo)
	private TextView detailInfo;
	@InjectView(R.id.detail_content)
	private TextView detailContent;
	@InjectView(R.id.detail_doctorName)
	private TextView detailDoctorName;
	@InjectView(R.id.addQuestion)
	private TextView detailAdd;
	private NoopEvent mainQuestionDetailListener;
	private S_QuestionDetail s_questionDetail;
	private String basic=null;
	private String doctorName=null;
	private String title=null;
	private String date=null;

	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	protected void onInitEvent() {
		mainQuestionDetailListener = new NoopEvent(this);
		// The handler is passed as the string "loadData", so it must stay a public method with
		// exactly that name.
		addListenerEvent(EventCode.MainQuestionDetailUI, "loadData");
	}

	@Override
	protected void onInitUI() {
		// The starting intent may carry extras holding id, basic, doctorName, title and time.
		Bundle bundle = getIntent().getExtras();
		String id=bundle.getString("id");
		// PageEnum.MainQuestionDetail carries no such extras; the list row leaves the question id
		// in UserModel's search key instead.
		if (id == null) {
			id = UserModel.getOrCreateInstance().getSearchKey();
		}
		basic=bundle.getString("basic");
		doctorName=bundle.getString("doctorName");
		title=bundle.getString("title");
		date=bundle.getString("time");
		// The two array entries fill {0} and {1} in order; for example id 42 gives the path
		// /ask/question/Get?id=42&all=true.
		String data[] = new String[] { id, "true" };
		RequestEvent requestEvent = new RequestEvent(EventCode.MainQuestionDetail, "/ask/question/Get?id={0}&all={1}", data);
		DispatchEvent(requestEvent);
	}

	@Override
	protected void onRequest() {
		// The title is set to an empty string, so this screen shows no title text.
		setTitle("");
	}

	@Override
	public void refreshUI() {
		s_questionDetail = UserModel.getOrCreateInstance().getQuestionDetail();
		// Header values missing from the intent are taken from the fetched question.
		S_QuestionAdd question = s_questionDetail.Question;
		if (basic == null) {
			// For example, Age 30 gives the Sex value, two spaces, then "30岁".
			basic = question.Sex + "  " + question.Age + "岁";
		}
		if (doctorName == null) {
			doctorName = question.AtDoctorName;
		}
		if (title == null) {
			title = question.Content;
		}
		if (date == null) {
			// Only the text inside the parentheses of CreateTime is passed to the Chinese date
			// formatter.
			date = CommonUtil.formatChineseDateFull(CommonUtil.getTextInParentheses(question.CreateTime));
		}
		detailInfo.setText(basic);
		detailDoctorName.setText(doctorName);
		detailContent.setText(title);
		detailDate.setText(date);
		// Unlike the header values, this line always uses the fetched CreateTime and Title,
		// whatever the intent carried.
		String S_Date = CommonUtil.formatChineseDateFull(CommonUtil.getTextInParentheses(s_questionDetail.Question.CreateTime));
		detailAdd.setText(S_Date+"\n"+s_questionDetail.Question.Title);
	}

}
