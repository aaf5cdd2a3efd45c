/*
 * Nickname editor that prefills the trimmed current nickname, checks the entry on tap and sends
 * uid and nickname to the modify-user endpoint. The MyNickNameUI event runs refreshUI. A lazily
 * built translucent loading dialog, with show and hide helpers, is also kept.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.MyNickNameHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.myself_nickname)
public class MyNickName extends BaseControl
{

	/*完成*/
	@InjectView(R.id.btnComplete)
	private Button btnComplete;
	/*用户呢称*/
	@InjectView(R.id.input_nicheng)
	EditText nickText;

	/**
	 * Created in onInitEvent with this screen as its argument and kept only in this field.
	 */
	private MyNickNameHandler myNickNameListener;

	private Dialog dialogBtnLoading;

	@InjectEvent(EventCode.MyNickNameUI)
	public void loadData(CodedEvent event)
	{
		refreshUI();
	}

	@Override
	protected void onInitEvent()
	{
		myNickNameListener = new MyNickNameHandler(this);
	}

	@Override
	protected void onInitUI()
	{
		/// 用户呢称
		nickText.setText(UserModel.getOrCreateInstance().getNickname().trim());
		this.btnComplete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String nickname = nickText.getText().toString();
				// The text is not trimmed here, so spaces-only input passes both checks.
				if (nickname.equals(""))
				{
					showToast("昵称不能为空");
				} else if (nickname.length() > 10)
				{
					// length() counts UTF-16 units, so ten Chinese characters pass and an eleventh
					// triggers this message.
					showToast("昵称不能超过10个字");
				} else
				{
					Map<String, String> map = new TreeMap<String, String>();
					map.put("uid", AppConstants.store.getUserData().uid + "");// 帐户id
					map.put("nickname", nickname);// 昵称
					// 发起获取WebService请求
					RequestEvent requestEvent = new RequestEvent(EventCode.MyNickName,"/member/MemberShip/_ModifyUser", map);
					DispatchEvent(requestEvent);
				}
			}

		});

	}

	@Override
	protected void onRequest()
	{
	}

	private void BtnLoading()
	{
		LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Uses the platform's translucent, no-title theme.
		dialogBtnLoading = new Dialog(MyNickName.this, android.R.style.Theme_Translucent_NoTitleBar);
		View view = inflater.inflate(R.layout.btn_loading_layout, null);
		((TextView) (view.findViewById(R.id.loadText))).setText("正在修改");
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		dialogBtnLoading.addContentView(view, new LinearLayout.LayoutParams(-1, -2));
	}

	/**
	 * 隐藏对话框
	 */
	private void hiddenBtnLoading()
	{
		// Guards the case where hide runs before any show has built the dialog.
		if (dialogBtnLoading != null)
		{
			dialogBtnLoading.dismiss();
		}
	}

	private void showBtnLoading()
	{
		// Builds the dialog on the first show only; later calls reuse the same instance.
		if (dialogBtnLoading == null)
		{
			BtnLoading();
		}
		dialogBtnLoading.show();
	}

	/**
	 * Runs on MyNickNameUI. It copies the field's current text into the cached user, tells the "Me"
	 * tab (UpdateUserName) and leaves the screen without checking any result flag.
	 */
	@Override
	public void refreshUI()
	{
			// 保存到本地
			AppConstants.store.getUserData().nickname = nickText.getText().toString();
			// Dispatched before onBackPressed, after the new nickname is already written to the
			// store.
			DispatchEvent(new CodedEvent(EventCode.UpdateUserName));
			onBackPressed();
	}
}
