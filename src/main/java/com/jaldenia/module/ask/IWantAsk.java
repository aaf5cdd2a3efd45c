/*
 * Builds and submits a question. The form collects text, sex, age and photos, and PhotoPicker
 * handles picking and uploading the photos through onActivityResult and the UploadPictureUI event.
 * Submit checks the text and the age, then dispatches an AskQuestion request with the doctor id
 * from HealthManager and the uploaded photo addresses. The AskQuestionUI event calls refreshUI,
 * which reads getOrderSuccess and closes the page on success.
 */
package com.jaldenia.module.ask;

import air.com.jaldenia.JaldeNia.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.AskQuestionHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.UploadPictureHandler;
import com.jaldenia.manager.AppConstants;

import java.util.Map;
import java.util.TreeMap;

/**
 * Asks a health question with the patient's age and sex and optional photos. The callers leave
 * the addressed doctor in HealthManager (id in getDoctorId, name in getDoctorName); id 0 asks
 * every doctor.
 */
@InjectView(R.layout.ask_layout_iwantask)
public class IWantAsk extends BaseControl {
	@InjectView(R.id.questionET)
	private EditText questionET;
	@InjectView(R.id.ageLL)
	private LinearLayout ageLL;
	@InjectView(R.id.ageTV)
	private TextView ageTV;
	@InjectView(R.id.sexManIV)
	private ImageView sexManIV;
	@InjectView(R.id.sexWomanIV)
	private ImageView sexWomanIV;
	@InjectView(R.id.ImageBtn)
	private Button ImageBtn;
	@InjectView(R.id.ll_upload)
	private LinearLayout ll_upload;
	@InjectView(R.id.submitBtn)
	private Button submitBtn;

	private AskQuestionHandler askQuestionListener;
	private UploadPictureHandler uploadPictureListener;
	/** 0 until an age is chosen. */
	private int age = 0;
	/** 1 man, 2 woman, as in the user profile. */
	private int sex = 1;
	/**
	 * Each page has its own picker, so its files list holds only this question's uploads.
	 */
	private PhotoPicker photos = new PhotoPicker();

	@Override
	protected void onInitEvent() {
		askQuestionListener = new AskQuestionHandler(this);
		uploadPictureListener = new UploadPictureHandler(this);
	}

	@Override
	protected void onInitUI() {
		S_UserData user = AppConstants.store.getUserData();
		// The starting sex comes from the profile: no user, or any value other than 2, selects
		// man.
		setSex(user != null && user.sex == 2 ? 2 : 1);
		sexManIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSex(1);
			}
		});
		sexWomanIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSex(2);
			}
		});
		ageLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseAge();
			}
		});
		ImageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picked picture comes back through onActivityResult below.
				PhotoPicker.choose(IWantAsk.this);
			}
		});
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = questionET.getText().toString().trim();
				// The text is checked before the age, so only the first missing field is reported.
				if (content.length() == 0) {
					showToast("请输入问题描述");
				} else if (age == 0) {
					showToast("请选择年龄");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("doctorid", HealthManager.getInstance().getDoctorId() + "");
					map.put("content", content);
					map.put("age", age + "");
					map.put("sex", sex + "");
					// Addresses are joined with commas: uploads "a.jpg" and "b.jpg" send
					// "a.jpg,b.jpg", and no photos send an empty string.
					map.put("file", TextUtils.join(",", photos.files));
					DispatchEvent(new RequestEvent(EventCode.AskQuestion, "/ask/question/_ask", map));
				}
			}
		});
	}

	private void setSex(int value) {
		sex = value;
		// img529 marks the selected sex and img530 marks the other one.
		sexManIV.setBackgroundResource(value == 1 ? R.drawable.img529 : R.drawable.img530);
		sexWomanIV.setBackgroundResource(value == 2 ? R.drawable.img529 : R.drawable.img530);
	}

	private void chooseAge() {
		final NumberPicker picker = new NumberPicker(this);
		// Ages run from 1 to 100. The picker opens at 30 until an age has been chosen, and at the
		// chosen age after that.
		picker.setMinValue(1);
		picker.setMaxValue(100);
		picker.setValue(age == 0 ? 30 : age);
		new AlertDialog.Builder(this).setTitle("选择年龄").setView(picker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The age changes only on the positive button; cancelling leaves it as it
						// was, which may still be 0.
						age = picker.getValue();
						ageTV.setText(age + "岁");
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on. upload ignores any result that is not an OK camera
		// or gallery pick, and the null state is forwarded unchanged to the request.
		photos.upload(this, EventCode.UploadPicture, null, requestCode, resultCode, data);
	}

	@Override
	protected void onRequest() {
		String doctorName = HealthManager.getInstance().getDoctorName();
		// An empty doctor name gives the general ask title; otherwise the title names the doctor.
		setTitle(TextUtils.isEmpty(doctorName) ? "我要提问" : "向" + doctorName + "医生提问");
	}

	@InjectEvent(EventCode.UploadPictureUI)
	public void uploaded(CodedEvent event) {
		// The upload answer is read from HealthManager. PhotoPicker either adds the address and a
		// thumbnail or shows a failure toast.
		photos.uploaded(this, HealthManager.getInstance().getUploadPicture(), ll_upload);
	}

	@InjectEvent(EventCode.AskQuestionUI)
	public void asked(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_IsSuccess result = HealthManager.getInstance().getOrderSuccess();
		// getOrderSuccess holds the answer to the question request. On failure the form stays
		// filled and the server's message is shown.
		if (result.Success) {
			showToast("提问成功，请等待医生回答");
			onBackPressed();
		} else {
			showToast(result.ErrorMessage);
		}
	}
}
