/*
 * Screen that binds a new email and titles itself from the TopTitle extra. It validates the typed
 * address with CommonUtil.isEmail. It then sends uid, email and a fixed phonecode to the
 * modify-user endpoint without a loading indicator. The MyEmailBindUI event runs refreshUI, which
 * checks the profile's Bool flag; MyEmailBindNO shows the last result's error message.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.myself_boundemail_layout)
public class MyEmailBind extends BaseControl
{

	@InjectView(R.id.btn_boundemail)
	private Button btnChange;

	@InjectView(R.id.input_boundemail)
	EditText inputText;

	private S_OuterUser s_outerUser;

	@Override
	protected void onInitEvent()
	{
	}

	@Override
	protected void onInitUI()
	{
		// getExtras() returns null when the intent carries no extras, and the next line would then
		// throw; MyBound and MyEmailUnbind both set TopTitle.
		Bundle bundle = getIntent().getExtras();
		String text = bundle.getString("TopTitle");
		TextView topTitle = (TextView) this.findViewById(R.id.title);
		topTitle.setText(text);
		inputText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		btnChange.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String inputEmail = inputText.getText().toString();
				// Invalid input only shows a toast; no request is sent.
				if (!CommonUtil.isEmail(inputEmail))
				{
					showToast("请输入合法的邮箱地址");
				} else
				{
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("email", inputEmail);
					map.put("phonecode", "111111");
					// 发起获取WebService请求
					RequestEvent requestEvent = new RequestEvent(EventCode.MyEmailBind, "/member/MemberShip/_ModifyUser", map,URLLoadingState.NO_SHOW);
					DispatchEvent(requestEvent);
				}
			}
		});

	}

	@Override
	protected void onRequest()
	{
	}

	@InjectEvent(EventCode.MyEmailBindUI)
	public void upDataUI(CodedEvent event)
	{
		refreshUI();
	}

	@InjectEvent(EventCode.MyEmailBindNO)
	public void refreshNo(CodedEvent event)
	{
		showToast(UserModel.getOrCreateInstance().getLastResult().ErrorMessage);
	}

	@Override
	public void refreshUI()
	{
		s_outerUser = UserModel.getOrCreateInstance().getProfileUser();
		// A false Bool leaves the screen open with no message.
		if (s_outerUser.Bool)
		{
			showToast("绑定成功");
			if (UserModel.getOrCreateInstance().autoRefresh)
			{
				onBackPressed();
				this.finish();
			} else
			{
				onBackPressed();
				this.finish();
				// This branch also closes any open MyEmailUnbind, so the unbind screen that
				// launched this one does not stay in the back stack.
				AppManager.getAppManager().finishActivity(MyEmailUnbind.class);
			}
		}
	}
}
