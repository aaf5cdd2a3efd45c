package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.Map;
import java.util.TreeMap;

/**
 * Binds a new phone number. The number is sent first so the server can check it and text it a
 * code; the code page then runs in mode 4, which posts number and code to _ModifyUser.
 */
@InjectView(R.layout.myself_boundphone_layout)
public class MyPhoneVal extends BaseControl
{
	@InjectView(R.id.tv_bound)
	private TextView tvBound;

	@InjectView(R.id.input_boundphone)
	private EditText inputPhone;

	@InjectView(R.id.btn_change)
	private Button btnChange;

	private String phoneNum = "";

	/**
	 * Answers MyPhoneVal itself; it has to exist before the request is dispatched.
	 */
	private UserModel userModel;

	@Override
	protected void onInitEvent()
	{
		userModel = UserModel.getOrCreateInstance();
	}

	@Override
	protected void onInitUI()
	{
		S_UserData user = AppConstants.store.getUserData();
		if (user != null && !CommonUtil.isBlank(user.mobile)) {
			tvBound.setText("当前绑定手机：" + user.mobile);
		} else {
			tvBound.setText("当前未绑定手机");
		}
		btnChange.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				phoneNum = inputPhone.getText().toString();
				if (!CommonUtil.isMobileNumber(phoneNum)) {
					showToast("手机号码有问题呦，重新填写下吧");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("loginValue", phoneNum);
					// 2: phone, as in MainVerfyCode's resend.
					map.put("type", "2");
					DispatchEvent(new RequestEvent(EventCode.MyPhoneVal, "/member/MemberShip/_Send", map,
							URLLoadingState.FULL_LOADING));
				}
			}
		});
	}

	@Override
	protected void onRequest()
	{
		setTitle("绑定手机");
	}

	@InjectEvent(EventCode.MyPhoneValUI)
	public void upDataUI(CodedEvent event)
	{
		refreshUI();
	}

	@Override
	public void refreshUI()
	{
		S_OuterUser result = userModel.getPhoneUser();
		if (result.Bool) {
			// The code page shows the number from getPhone and, in mode 4, binds it to this uid.
			AppConstants.modeDefault = 4;
			userModel.setPhone(phoneNum);
			PageNavigator.startPage(this, PageEnum.MainVerfyCode);
		} else {
			showToast(result.ErrorMessage.replace("System.Exception:", ""));
		}
	}
}
