/*
 * Account management screen that fills the phone and email labels from the cached user in
 * AppConstants.store. One shared listener routes taps on four rows, by view id, to phone
 * validation, email binding or unbinding, password reset, or a logout confirmation. Confirming
 * logout deletes that user's row from the local database, clears the cached user and leaves the
 * screen. onRequest sets the title.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.widget.CustomDialog;

@InjectView(R.layout.myaccountmanage)
public class MyBound extends BaseControl
{
    @InjectView(R.id.rebound_phone)
    private RelativeLayout btnPhone;

    @InjectView(R.id.rebound_mail)
    private RelativeLayout btnMail;

    @InjectView(R.id.rebound_password)
    private RelativeLayout btnPass;

    @InjectView(R.id.logout)
    private TextView btnLogout;

    @InjectView(R.id.myphone_text)
    private TextView myPhoneText;

    @InjectView(R.id.myemail_text)
    private TextView myEmailText;

    /**
     * Snapshot taken in update(); the click handlers read AppConstants.store directly instead.
     */
    private S_UserData userData;

    @Override
    protected void onInitEvent()
    {
    }

    @Override
    protected void onInitUI()
    {
        update();
        btnPhone.setOnClickListener(onClickListener);
        btnMail.setOnClickListener(onClickListener);
        btnPass.setOnClickListener(onClickListener);
        btnLogout.setOnClickListener(onClickListener);
    }

    /**
     * Builds and shows a confirm/cancel dialog; only the confirm button touches stored data.
     */
    final void NoLogin()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(this,R.layout.msg_top_layout);
        builder.setMessage("是否确认注销账户?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
               	DatabaseHelper db=new DatabaseHelper(ContextUtil.getInstance().getContext());
            	// Reads the uid from the store before the next line nulls it; swapping these two
            	// lines would dereference a null user.
            	db.deleteByColumn(AppConstants.store.getUserData().uid, "uid", S_UserData.class);
            	AppConstants.store.setUserData(null);
                dialog.dismiss();
                onBackPressed();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * 设置按钮监听事件*/
    private View.OnClickListener onClickListener = new View.OnClickListener()
    {
		@Override
		public void onClick(View v)
		{
			if (v.getId() == R.id.rebound_phone) {// 绑定手机号
				Intent intent = new Intent();
				intent.setClass(MyBound.this, MyPhoneVal.class);
				startActivity(intent);
			}
			else if (v.getId() == R.id.rebound_mail) {// 绑定邮箱
				// Sets the shared AppConstants.modeDefault to 3 before either email screen opens.
				AppConstants.modeDefault = 3;
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// An empty stored email opens MyEmailBind titled for a new email; any other value
				// opens MyEmailUnbind titled for unbinding. Both targets read the title from the
				// TopTitle extra.
				if (AppConstants.store.getUserData().email.equals("")) {
					bundle.putString("TopTitle", "新邮箱");
					intent.setClass(MyBound.this, MyEmailBind.class);
				}else{
					bundle.putString("TopTitle","解绑邮箱");
					intent.setClass(MyBound.this, MyEmailUnbind.class);
				}
				intent.putExtras(bundle);
				startActivity(intent);
			}
			else if(v.getId()==R.id.rebound_password){//密码重置
				Intent intent = new Intent();
				intent.setClass(MyBound.this, MyPassword.class);
				startActivity(intent);
			}
			else if(v.getId()==R.id.logout){//注销
                NoLogin();
			}
		}
    };

    @Override
    protected void onRequest()
    {
        setTitle("账号管理");
    }

    @Override
    public void refreshUI()
    {
    }

    private void update(){
    	userData = AppConstants.store.getUserData();
        
    	// With no cached user the labels keep whatever text the layout gives them.
    	if (userData != null )
    	{
        	myPhoneText.setText(userData.mobile);
        	myEmailText.setText(userData.email);
    	}
	}
 
}
