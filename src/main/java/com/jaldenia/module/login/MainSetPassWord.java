/*
 * onInitUI reads the number, SMS code and flow type from the intent extras. When no number was
 * passed, it takes the one kept in UserModel. The button checks the two password fields. It then
 * sends number, code, password and type to an endpoint chosen by type. The MainSetPassWordUI event
 * reads UserModel's last result. On success it shows the matching toast and finishes the flow's
 * pages; otherwise it shows the server's message.
 */
package com.jaldenia.module.login;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.SetPasswordEvent;
import com.jaldenia.manager.AppManager;

import java.util.Map;
import java.util.TreeMap;

/**
 * Last step of registration (type "2", from MainVerfyCode) and of the password reset (type "6",
 * from MainForgetCodeVerfy): the new password is sent with the SMS code. On success the flow's
 * pages close, so the user is back at the login page.
 */
@InjectView(R.layout.myself_repassword)
public class MainSetPassWord extends BaseControl {
    @InjectView(R.id.newpass)
    EditText newpass;
    @InjectView(R.id.newpass_true)
    EditText newpass_true;
    @InjectView(R.id.btn_compelete)
    Button btn_compelete;

    String phoneNum = null;
    String code = null;
    String type = null;
    Map map = null;

    private SetPasswordEvent setPasswordListener;

    @Override
    protected void onInitEvent() {
        setPasswordListener = new SetPasswordEvent(this);
    }

    @Override
    protected void onRequest() {
        super.setTitle("设置密码");
    }

    @Override
    protected void onInitUI() {
        // This requires the page to be started with extras; the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        phoneNum = bundle.getString("phoneNum");
        code = bundle.getString("code");
        type = bundle.getString("type");
        // The reset flow passes no number; MainForget kept it in UserModel through setForgetPhone.
        if (phoneNum == null) {
            phoneNum = UserModel.getOrCreateInstance().getForgetPhone();
        }
        btn_compelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = newpass.getText().toString();
                // The allowed length is 6 to 14, both ends included: 5 characters are rejected and
                // 14 are accepted.
                if (pass.length() < 6 || pass.length() > 14) {
                    showToast("请输入6-14位密码");
                } else if (!pass.equals(newpass_true.getText().toString())) {
                    showToast("两次输入的密码不一致");
                } else {
                    // A TreeMap holds the parameters in key order.
                    map = new TreeMap<String, String>();
                    map.put("loginValue", phoneNum);
                    map.put("code", code);
                    map.put("password", pass);
                    map.put("type", type);
                    // "6" resets a forgotten password; otherwise the new account is activated.
                    String url = "6".equals(type) ? "/member/MemberShip/_ResetPassword"
                            : "/member/MemberShip/_ActiveUser";
                    DispatchEvent(new RequestEvent(EventCode.MainSetPassWord, url, map));
                }
            }
        });
    }

    @InjectEvent(EventCode.MainSetPassWordUI)
    public void upDataUI(CodedEvent e) {
        refreshUI();
    }

    @Override
    public void refreshUI() {
        S_IsSuccess result = UserModel.getOrCreateInstance().getLastResult();
        // result is used without a null check, so a result must exist when this event arrives.
        if (result.Bool) {
            showToast("6".equals(type) ? "密码已重置，请登录" : "注册成功，请登录");
            // The four flow pages are all finished, whichever flow was used, and this page last.
            AppManager.getAppManager().finishActivity(MainVerfyCode.class);
            AppManager.getAppManager().finishActivity(MainRegister.class);
            AppManager.getAppManager().finishActivity(MainForgetCodeVerfy.class);
            AppManager.getAppManager().finishActivity(MainForget.class);
            AppManager.getAppManager().finishActivity(this);
        } else {
            // The "System.Exception:" text is removed from the server message before it is shown.
            showToast(result.ErrorMessage.replace("System.Exception:", ""));
        }
    }
}
