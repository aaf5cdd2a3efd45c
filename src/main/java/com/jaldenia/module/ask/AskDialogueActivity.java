/*
 * Shows one question as a conversation. onRequest dispatches a QuestionDetail request built from
 * the start extras, and the QuestionDetailUI event then calls refreshUI, which reads the response
 * from HealthManager and rebuilds the patient and doctor rows. refreshUI also picks the header
 * doctor. The header, phone and ask buttons store that doctor in HealthManager before opening
 * their pages.
 */
package com.jaldenia.module.ask;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DoctorAswerQuestion;
import com.jaldenia.VO.S_QuestionAddList;
import com.jaldenia.VO.S_QuestionAnswerData;
import com.jaldenia.VO.S_SingleQuestionDetail;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.QuestionDetailHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.ImageLoaderHelper;
import com.jaldenia.utility.PageNavigator;

/**
 * One question as a dialogue: the patient's question and follow-ups, then the doctors' answers.
 * Started with the extras ID (question id), Source and, from doctor pages, doctorId. The header
 * shows the answering doctor and opens the doctor's page.
 */
@InjectView(R.layout.ask_layout_dialogue)
public class AskDialogueActivity extends BaseControl {
	@InjectView(R.id.LLDialogue)
	private LinearLayout LLDialogue;
	@InjectView(R.id.doctor_data)
	private LinearLayout doctor_data;
	@InjectView(R.id.ivDoctorHead)
	private ImageView ivDoctorHead;
	@InjectView(R.id.tvName)
	private TextView tvName;
	@InjectView(R.id.tvClinicTitle)
	private TextView tvClinicTitle;
	@InjectView(R.id.tvHospital)
	private TextView tvHospital;
	@InjectView(R.id.tvDepartment1)
	private TextView tvDepartment1;
	@InjectView(R.id.call_phone)
	private Button call_phone;
	@InjectView(R.id.bottomAskBtn)
	private LinearLayout bottomAskBtn;

	private QuestionDetailHandler questionDetailListener;
	private int questionId;
	private String source;
	private int doctorId;
	/** The doctor shown in the header, once the answers have arrived. */
	private S_QuestionAnswerData doctor;

	@Override
	protected void onInitEvent() {
		questionDetailListener = new QuestionDetailHandler(this);
	}

	@Override
	protected void onInitUI() {
		// getExtras is not checked for null, so the page must be started with extras, and
		// Bundle.getInt gives 0 for a missing ID.
		Bundle bundle = getIntent().getExtras();
		questionId = bundle.getInt("ID");
		// Source goes unchanged into the request URL and is null when absent.
		source = bundle.getString("Source");
		// The value is 0 when absent. refreshUI then matches a doctor only if an answer carries
		// DoctorId 0, and otherwise keeps the first doctor who answered.
		doctorId = bundle.getInt("doctorId", 0);
		// The header stays hidden until refreshUI has a doctor to show, so it cannot be clicked
		// while doctor is still null.
		doctor_data.setVisibility(View.GONE);
		doctor_data.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The doctor page reads the doctor from HealthManager's page index and cache key.
				HealthManager.getInstance().setDoctorId(doctor.DoctorId);
				HealthManager.getInstance().setDoctorName(doctor.DoctorName);
				PageNavigator.startPage(AskDialogueActivity.this, PageEnum.InformationFragment);
			}
		});
		call_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The phone page reads the doctor as the doctor page does.
				HealthManager.getInstance().setDoctorId(doctor.DoctorId);
				HealthManager.getInstance().setDoctorName(doctor.DoctorName);
				PageNavigator.startPage(AskDialogueActivity.this, PageEnum.PhoneOrder);
			}
		});
		bottomAskBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ContextUtil.getInstance().isNeedLogin(AskDialogueActivity.this)) {
					// Asks the doctor shown here, or every doctor before any answer is shown.
					HealthManager.getInstance().setDoctorId(doctor == null ? 0 : doctor.DoctorId);
					HealthManager.getInstance().setDoctorName(doctor == null ? "" : doctor.DoctorName);
					// AppManager is asked to finish any IWantAsk that is already open before a new
					// one starts with the doctor just set.
					AppManager.getAppManager().finishActivity(IWantAsk.class);
					PageNavigator.startPage(AskDialogueActivity.this, PageEnum.IWantAsk);
				}
			}
		});
	}

	@Override
	protected void onRequest() {
		setTitle("问题详情");
		// The two array entries fill the {0} and {1} placeholders in order, and questionId is
		// turned into text by the string concatenation.
		DispatchEvent(new RequestEvent(EventCode.QuestionDetail, "/ask/question/?id={0}&source={1}",
				new String[] { "" + questionId, source }));
	}

	@InjectEvent(EventCode.QuestionDetailUI)
	public void loadData(CodedEvent event) {
		// The event only triggers the redraw; refreshUI reads the data from HealthManager rather
		// than from the event.
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_DoctorAswerQuestion dialogue = HealthManager.getInstance().getDoctorQuestion();
		// Clearing first means that a repeated refresh rebuilds the list instead of appending
		// duplicate rows.
		LLDialogue.removeAllViews();
		S_SingleQuestionDetail question = dialogue.Question;
		if (question != null) {
			// The first row joins sex, age and content: sex "男" with age 30 reads "男  30岁",
			// followed by the question on the next line.
			addPatient(question.Sex + "  " + question.Age + "岁\n" + question.Content, question.CreateTime);
			if (question.QuestionAdd != null) {
				// Follow-ups come after the question in their list order, each prefixed with the
				// follow-up label.
				for (S_QuestionAddList add : question.QuestionAdd) {
					addPatient("追问：" + add.Content, add.CreateTime);
				}
			}
		}
		// Without answers, only the patient rows are shown and the header keeps its earlier state.
		if (dialogue.Doctor == null) {
			return;
		}
		for (S_QuestionAnswerData answer : dialogue.Doctor) {
			addDoctor(answer);
			// The header shows the doctor the caller named, or else the first one who answered.
			if (doctor == null || answer.DoctorId == doctorId) {
				// With doctorId 7 and answers from doctors 3, 7 and 7, doctor becomes 3, then the
				// first 7, then the second 7. With doctorId 0 and no answer from id 0, doctor
				// stays 3. doctor persists between refreshes, so it changes on a later refresh
				// only when the named doctor appears.
				doctor = answer;
			}
		}
		if (doctor != null) {
			doctor_data.setVisibility(View.VISIBLE);
			// The phone button shows only for doctors with IsTel set.
			call_phone.setVisibility(doctor.IsTel ? View.VISIBLE : View.GONE);
			tvName.setText(doctor.DoctorName);
			tvClinicTitle.setText(doctor.ClinicTitle);
			tvHospital.setText(doctor.HospitalName);
			tvDepartment1.setText(doctor.DepartmentName);
			ImageLoaderHelper.displayImage(doctor.ImgSrc, ivDoctorHead);
		}
	}

	private void addPatient(String text, String time) {
		// Passing the parent with attachToRoot false gives the row LLDialogue's layout params, and
		// addView then appends it at the bottom.
		View item = LayoutInflater.from(this).inflate(R.layout.ask_dialogue_patient_item, LLDialogue, false);
		((TextView) item.findViewById(R.id.tvQuestion)).setText(text);
		((TextView) item.findViewById(R.id.tvAnwerTime)).setText(showTime(time));
		LLDialogue.addView(item);
	}

	private void addDoctor(S_QuestionAnswerData answer) {
		View item = LayoutInflater.from(this).inflate(R.layout.ask_dialogue_doctor_item, LLDialogue, false);
		((TextView) item.findViewById(R.id.tvDoctorName)).setText(answer.DoctorName);
		((TextView) item.findViewById(R.id.tvDoctorClinicTitle)).setText(answer.ClinicTitle);
		((TextView) item.findViewById(R.id.tvQuestionTime)).setText(showTime(answer.QuesAnswerCreateTime));
		((TextView) item.findViewById(R.id.tvAnswer)).setText(answer.QuesAnswerContent);
		ImageLoaderHelper.displayImage(answer.ImgSrc, (ImageView) item.findViewById(R.id.ivDoctorHead1));
		LLDialogue.addView(item);
	}

	/** "2014-05-06T10:20:00" is shown as "2014-05-06 10:20:00". */
	private static String showTime(String time) {
		// Every 'T' in the string is replaced, not only the date separator, and a null time shows
		// as blank text.
		return time == null ? "" : time.replace('T', ' ');
	}
}
