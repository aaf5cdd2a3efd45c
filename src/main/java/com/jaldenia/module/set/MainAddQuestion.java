package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.jaldenia.VO.S_UploadPicture;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.ask.PhotoPicker;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;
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

	/** Addresses of the uploaded photos, in upload order. */
	private List<String> files = new ArrayList<String>();
	/** The photo whose upload is under way; it is shown once the server accepts it. */
	private Bitmap uploading;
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
				String content = addContentText.getText().toString().trim();
				if (content.length() == 0) {
					showToast("请输入追问内容");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("id", userModel.getSearchKey());
					map.put("doctorid", HealthManager.getInstance().getPageIndex() + "");
					map.put("content", content);
					map.put("file", TextUtils.join(",", files));
					DispatchEvent(new RequestEvent(EventCode.MainAddQuestion, "/ask/question/_append", map));
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = PhotoPicker.result(this, requestCode, resultCode, data);
		if (bitmap != null) {
			uploading = bitmap;
			Map<String, String> map = new TreeMap<String, String>();
			map.put("uid", AppConstants.store.getUserData().uid + "");
			map.put("img", CommonUtil.bitmapToBase64(bitmap));
			DispatchEvent(new RequestEvent(EventCode.AddQuestionUploadImg, "/ask/question/_upload", map,
					URLLoadingState.FULL_LOADING));
		}
	}

	@Override
	protected void onRequest() {
		setTitle("追问");
	}

	@InjectEvent(EventCode.AddQuestionUploadImgUI)
	public void uploaded(CodedEvent event) {
		S_UploadPicture picture = userModel.getUploadPicture();
		if (picture.Success && picture.Data != null && picture.Data.length > 0) {
			files.add(picture.Data[0]);
			PhotoPicker.addThumbnail(ll_upload, uploading);
		} else {
			showToast("图片上传失败");
		}
	}

	@InjectEvent(EventCode.MainAddQuestionUI)
	public void added(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_IsSuccess result = userModel.getLastResult();
		if (result.Success) {
			showToast("追问成功");
			onBackPressed();
		} else {
			showToast(result.ErrorMessage);
		}
	}
}
