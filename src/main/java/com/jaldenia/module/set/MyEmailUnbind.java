/*
 * Screen for removing the bound email, showing the profile's current email and titling itself from
 * the TopTitle extra. A button tap sends uid, the user's mobile and an empty email to the
 * modify-user endpoint. When the UnBindUI event arrives it opens MyEmailBind, titled for a new
 * email, with a slide-in animation.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.myself_reboundemail_layout)
public class MyEmailUnbind extends BaseControl
{
	@InjectView(R.id.btn_rebound_email)
	private Button btnChange;
	/**
	 * Despite its id, this field shows the current email; its text is not read when the request is
	 * built.
	 */
	@InjectView(R.id.input_boundphone)
	private EditText inputText;
	
    String phoneNum="";
	@Override
	protected void onInitEvent()
	{
	}

	@Override
	protected void onInitUI()
	{
		inputText.setText(UserModel.getOrCreateInstance().getProfileUser().Data.email);
		Bundle bundle = getIntent().getExtras();
		String text = bundle.getString("TopTitle");
		TextView topTitle = (TextView) this.findViewById(R.id.title);
		topTitle.setText(text);
		btnChange.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showToast("解除邮箱绑定必须添加一个新邮箱");
				// The mobile comes from UserModel's user data, while the uid comes from
				// AppConstants.store, two separate sources.
				phoneNum=UserModel.getOrCreateInstance().getUserData().mobile;
				Map<String, String> map = new TreeMap<String, String>();
				map.put("uid", AppConstants.store.getUserData().uid + "");
				map.put("mobile", phoneNum);
				// An empty string, not an absent key, is sent for email.
				map.put("email", "");
				// 发起获取WebService请求
				RequestEvent requestEvent = new RequestEvent(EventCode.UnBind, "/member/MemberShip/_ModifyUser", map,URLLoadingState.NO_SHOW);
				DispatchEvent(requestEvent);
			}
		});
	}


	/**
	 * 跳转到绑定新邮箱页面
	 * @param event
	 */
	@InjectEvent(EventCode.UnBindUI)
	public void UnBind(CodedEvent event){
		 Intent intent = new Intent();
         Bundle bundle = new Bundle();
         bundle.putString("TopTitle", "新邮箱");
         intent.setClass(MyEmailUnbind.this, MyEmailBind.class);
         intent.putExtras(bundle); 
         startActivity(intent);
         // Applies the slide-in-from-right transition to the launch above.
         ActivityAnimator.getInstance(this).slideInFromRight();
	}
	
	@Override
	public void refreshUI()
	{
		
	}
	

	@Override
	protected void onRequest()
	{
	}
}
