/*
 * Sends a follow-up on one of the user's questions. Attaching a picture runs through PhotoPicker
 * in three steps. choose opens the picker, and onActivityResult passes the result to upload. When
 * AddQuestionUploadImgUI comes back, uploaded reads the model's picture into ll_upload. Commit
 * joins photos.files with the text and dispatches MainAddQuestion. The answer reaches refreshUI
 * through MainAddQuestionUI, which reads getLastResult.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.data.HealthManager;
import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.ask.PhotoPicker;
import com.jaldenia.network.URLLoadingState;

import java.util.Map;
import java.util.TreeMap;

/**
 * Follow-up question ("追问") on one of the user's questions. The question row leaves the question
 * id in UserModel's search key and the doctor id in HealthManager's page index. Photos are
 * uploaded one by one before the text is sent with their addresses.
 */
@InjectView(R.layout.myselfaddquestion_unit)
public class MainAddQuestion extends BaseControl {
	@InjectView(R.id.addContentText)
	private EditText addContentText;
	@InjectView(R.id.btnAddImg)
	private Button btnAddImg;
	@InjectView(R.id.ll_upload)
	private LinearLayout ll_upload;
	@InjectView(R.id.btnCommit)
	private Button btnCommit;

	/**
	 * Its files list is what commit joins into the "file" field.
	 */
	private PhotoPicker photos = new PhotoPicker();
	/**
	 * Answers MainAddQuestion and AddQuestionUploadImg itself; it has to exist before the requests.
	 */
	private UserModel userModel;

	@Override
	protected void onInitEvent() {
		userModel = UserModel.getOrCreateInstance();
	}

	@Override
	protected void onInitUI() {
		btnAddImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoPicker.choose(MainAddQuestion.this);
			}
		});
		btnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes text that is only spaces count as empty.
				String content = addContentText.getText().toString().trim();
				if (content.length() == 0) {
					showToast("请输入追问内容");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("id", userModel.getSearchKey());
					map.put("doctorid", HealthManager.getInstance().getDoctorId() + "");
					map.put("content", content);
					// Two uploaded addresses a and b are sent as "a,b". With no photo the field is
					// still sent, with nothing in it.
					map.put("file", TextUtils.join(",", photos.files));
					DispatchEvent(new RequestEvent(EventCode.MainAddQuestion, "/ask/question/_append", map));
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is handed over with its codes. The picker starts the upload under
		// AddQuestionUploadImg with the FULL_LOADING state.
		photos.upload(this, EventCode.AddQuestionUploadImg, URLLoadingState.FULL_LOADING, requestCode, resultCode, data);
	}

	@Override
	protected void onRequest() {
		setTitle("追问");
	}

	@InjectEvent(EventCode.AddQuestionUploadImgUI)
	public void uploaded(CodedEvent event) {
		// Runs once the upload has answered, so getUploadPicture holds the new picture. ll_upload
		// is the container it is shown in.
		photos.uploaded(this, userModel.getUploadPicture(), ll_upload);
	}

	@InjectEvent(EventCode.MainAddQuestionUI)
	public void added(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_IsSuccess result = userModel.getLastResult();
		// On failure the page and the typed text stay, so the user can send again.
		if (result.Success) {
			showToast("追问成功");
			onBackPressed();
		} else {
			showToast(result.ErrorMessage);
		}
	}
}
