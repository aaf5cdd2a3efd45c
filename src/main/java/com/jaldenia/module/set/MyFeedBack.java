/*
 * Feedback form whose text watcher swaps the submit button's background as the text becomes empty
 * or not. The button posts the trimmed text under a fixed feedback key to the key-value storage
 * endpoint. The MyFeedBackUI event is bound to upDataUI in onInitEvent. refreshUI then reads
 * UserModel's feedback result and either reports success and leaves, or reports failure.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.MyFeedBackHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.myself_message1)
public class MyFeedBack extends BaseControl {
	@InjectView(R.id.fb_inputContent)
	EditText fb_inputContent;
	@InjectView(R.id.btnCommit)
	Button btnCommit;

	private MyFeedBackHandler myFeedBackListener;

	private S_IsSuccess s_FeedBack = null;

	@Override
	protected void onInitEvent() {
		 myFeedBackListener = new MyFeedBackHandler(this);
		 // Unlike the other screens, the result handler is registered here by its method name as a
		 // string rather than with @InjectEvent.
		 this.addListenerEvent(EventCode.MyFeedBackUI, "upDataUI");
	}

	@Override
	protected void onInitUI() {
		fb_inputContent.addTextChangedListener(new TextWatcher() {
			private CharSequence	temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				                        
				temp = s;
			}

			@Override
			public void afterTextChanged(Editable s) {
				// temp is the sequence handed to beforeTextChanged; a non-empty one selects the _n
				// background, an empty one the _h background.
				if(temp.length() !=0){
					btnCommit.setBackgroundResource(R.drawable.img180_btn_register_bg_n);
				}else{
					btnCommit.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
				}
			}
		});
		btnCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 提交用户反馈意见
				String inputString = fb_inputContent.getText().toString().trim();
				if (inputString == "" || inputString.length() < 1) {
					showToast("反馈内容不能为空");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					// With no cached user the uid sent is -1, so submitting works while logged
					// out.
					map.put("uid",AppConstants.store.getUserData() == null ? "-1" : (AppConstants.store.getUserData().uid + ""));
					map.put("value", inputString);
					map.put("key", "建议反馈");
					RequestEvent requestEvent = new RequestEvent(EventCode.MyFeedBack, "/member/KeyValueStorage/_Post", map);
					DispatchEvent(requestEvent);
				}
			}
		});
	}

	@Override
	public void refreshUI() {
		s_FeedBack = UserModel.getOrCreateInstance().getFeedbackResult();
		// Any Bool other than true counts as failure and keeps the screen open.
		if (s_FeedBack.Bool==true) {
			showToast("意见反馈成功");
			onBackPressed();
		} else {
			showToast("意见反馈失败");
		}
	}
	public void upDataUI(CodedEvent event) {
		refreshUI();
	}
	
	@Override
	protected void onRequest() {

	}

}
