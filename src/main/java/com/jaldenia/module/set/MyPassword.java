/*
 * Changes the password in two steps that share the oldPass field. At start only the check fields
 * show. The check button dispatches MyPassword, and checked reads getLastResult from MyPasswordUI.
 * On success the fields are swapped, and the complete button sends oldPass with the new password
 * as UpdatePsd. refreshUI then reads the outcome from getEmailUser on UpdatePsdUI. The second step
 * depends on the first having succeeded, since the complete button is hidden until then.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.MyPasswordHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.URLLoadingState;

import java.util.Map;
import java.util.TreeMap;

/**
 * Changes the password in two steps: the current password is checked first (MyPassword), and only
 * then are the new-password fields shown and the change sent (UpdatePsd).
 */
@InjectView(R.layout.myself_password)
public class MyPassword extends BaseControl
{
	@InjectView(R.id.input_resetpass)
	private EditText inputOldPass;
	@InjectView(R.id.btn_password)
	private Button btnCheck;
	@InjectView(R.id.new_psd)
	private EditText inputNewPass;
	@InjectView(R.id.confirm_psd)
	private EditText inputConfirm;
	@InjectView(R.id.btn_compelete)
	private Button btnComplete;

	/**
	 * Holds the text that passed the check and is sent again as oldpassword. Once the check
	 * succeeds its button is hidden, so it cannot change before the second request.
	 */
	private String oldPass = "";
	private MyPasswordHandler myPasswordListener;

	@Override
	protected void onInitEvent()
	{
		myPasswordListener = new MyPasswordHandler(this);
	}

	@Override
	protected void onInitUI()
	{
		// Starts in the check step.
		showNewPassword(false);
		btnCheck.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				oldPass = inputOldPass.getText().toString();
				// Only the lower bound is checked here. "12345" (5 characters) gets the toast, but
				// a 20-character text is sent.
				if (oldPass.length() < 6) {
					showToast("请输入6-14位密码");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("password", oldPass);
					DispatchEvent(new RequestEvent(EventCode.MyPassword, "/member/MemberShip/_Check", map));
				}
			}
		});
		btnComplete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String pass = inputNewPass.getText().toString();
				// 6 or 14 characters pass; 5 or 15 get the toast.
				if (pass.length() < 6 || pass.length() > 14) {
					showToast("请输入6-14位密码");
				} else if (!pass.equals(inputConfirm.getText().toString())) {
					showToast("两次输入的密码不一致");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");
					map.put("oldpassword", oldPass);
					map.put("password", pass);
					DispatchEvent(new RequestEvent(EventCode.UpdatePsd, "/member/MemberShip/_ModifyPassword", map,
							URLLoadingState.FULL_LOADING));
				}
			}
		});
	}

	/**
	 * The check step and the new-password step are never shown together.
	 */
	private void showNewPassword(boolean show)
	{
		// The two states are always opposite, so exactly one step is visible.
		int newState = show ? View.VISIBLE : View.GONE;
		int oldState = show ? View.GONE : View.VISIBLE;
		inputNewPass.setVisibility(newState);
		inputConfirm.setVisibility(newState);
		btnComplete.setVisibility(newState);
		inputOldPass.setVisibility(oldState);
		btnCheck.setVisibility(oldState);
	}

	@Override
	protected void onRequest()
	{
		// MyBound opens this page without a title extra.
		setTitle("修改密码");
	}

	@InjectEvent(EventCode.MyPasswordUI)
	public void checked(CodedEvent event)
	{
		S_IsSuccess result = UserModel.getOrCreateInstance().getLastResult();
		// The check reads Bool, not Success.
		if (result.Bool) {
			showNewPassword(true);
		} else {
			// The "System.Exception:" prefix is removed from the server's message before it is
			// shown.
			showToast(result.ErrorMessage.replace("System.Exception:", ""));
		}
	}

	@InjectEvent(EventCode.UpdatePsdUI)
	public void updated(CodedEvent event)
	{
		refreshUI();
	}

	@Override
	public void refreshUI()
	{
		S_OuterUser result = UserModel.getOrCreateInstance().getEmailUser();
		if (result.Bool) {
			showToast("密码修改成功");
			onBackPressed();
		} else {
			showToast(result.ErrorMessage.replace("System.Exception:", ""));
		}
	}
}
