/*
 * Login screen. Two text watchers keep loginName and loginPass in step with the fields, and the
 * login button is enabled only when the name has at least 11 characters and the password at least
 * 6. On click the values are checked again, and a RequestEvent is sent to _Login with full
 * loading. onReload sends the same map again. A MainLoginUI reply calls refreshUI: when the stored
 * profile reports success, it records a statistic, dispatches MainLogined and closes the screen. A
 * MainLoginNO reply shows the server message, and for an unknown account it opens registration
 * with the entered number. Two links open registration or the forgot-password screen.
 */
package com.jaldenia.module.login;

import air.com.jaldenia.JaldeNia.R;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.StatisticsManager;
import app.data.UserModel;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_IsSuccess;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.LoginEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.login_layout)
public class MainLogin extends BaseControl {

    @InjectView(R.id.input_phonenum)
    EditText input_name;

    @InjectView(R.id.input_pass)
    EditText input_pass;

    @InjectView(R.id.logining)
    Button login;

    @InjectView(R.id.phone_login)
    private TextView phone_login;

    @InjectView(R.id.forgetpass)
    private TextView forgetpass;

    Map map = null;
    String loginName = null;
    String loginPass = null;

    private LoginEvent mainLoginListener;

    @Override
    protected void onInitEvent() {
        mainLoginListener = new LoginEvent(this);
    }

    @Override
    protected void onRequest() {
        super.setTitle("登录");

    }

    @Override
    protected void onInitUI() {
        login.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
        login.setEnabled(false);
        phone_login.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // MainVerfyCode reads modeDefault. For 1 or 2 it forwards the entered code to
                // MainSetPassWord.
                AppConstants.modeDefault = 2;
                UserModel.getOrCreateInstance().setSearchKey("注册");
                PageNavigator.startPage(MainLogin.this, PageEnum.MainRegister);
            }
        });

        input_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginName = s.toString();
                // Both watchers apply the same rule because either field may change last. For
                // example, an 11-character name with a 5-character password keeps the button
                // disabled until a sixth password character is typed.
                if (!TextUtils.isEmpty(loginPass) && loginPass.length() >= 6
                        && !TextUtils.isEmpty(loginName)
                        && loginName.length() >= 11) {
                    login.setBackgroundResource(R.drawable.img180_btn_register_bg_n);
                    login.setEnabled(true);
                } else {
                    login.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
                    login.setEnabled(false);
                }
            }
        });

        input_pass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPass = s.toString();
                if (!TextUtils.isEmpty(loginPass) && loginPass.length() >= 6
                        && !TextUtils.isEmpty(loginName)
                        && loginName.length() >= 11) {
                    login.setBackgroundResource(R.drawable.img180_btn_register_bg_n);
                    login.setEnabled(true);
                } else {
                    login.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
                    login.setEnabled(false);
                }
            }
        });

        login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 3: phone, 2: e-mail
                int type = loginName.indexOf("@") == -1 ? 3 : 2;
                // The map is kept in a field so that onReload can send the last login attempt
                // again.
                map = new TreeMap<String, String>();
                map.put("loginValue", loginName);
                map.put("password", loginPass);
                map.put("type", "" + type);
                if (TextUtils.isEmpty(input_name.getText())) {
                    showToast("请输入账号");
                } else if (!CommonUtil.isMobileNumber(loginName)) {
                    showToast("手机号码有问题呦，重新填写下吧");
                } else if (TextUtils.isEmpty(input_pass.getText())) {
                    showToast("请输入密码");
                } else if (loginPass.length() < 6) {
                    showToast("请输入6-14位密码");
                } else {
                    RequestEvent event = new RequestEvent(EventCode.MainLogin,
                            "/member/MemberShip/_Login", map, URLLoadingState.FULL_LOADING);
                    DispatchEvent(event);
                }

            }
        });

        forgetpass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.startPage(MainLogin.this, PageEnum.MainForget);
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        RequestEvent event = new RequestEvent(EventCode.MainLogin,
                "/member/MemberShip/_Login", map, URLLoadingState.FULL_LOADING);
        DispatchEvent(event);
    }

    @InjectEvent(EventCode.MainLoginUI)
    public void upDataUI(CodedEvent e) {
        refreshUI();
    }

    @InjectEvent(EventCode.MainLoginNO)
    public void RefreshUIIsNo(CodedEvent e) {
        // The server message is always shown first. If it exactly equals the server's text for a
        // missing account, a second toast follows and registration opens.
        S_IsSuccess store = AppConstants.store.getLastResult();
        showToast(store.ErrorMessage);
        if (store.Bool == false
                && store.ErrorMessage.equals("用户名/邮箱/手机不存在")) {
            showToast("请先注册！");
            AppConstants.modeDefault = 2;
            // MainVerfyCode later shows this number through UserModel.getPhone.
            UserModel.getOrCreateInstance().setPhone(loginName);
            UserModel.getOrCreateInstance().setSearchKey("注册");
            PageNavigator.startPage(MainLogin.this, PageEnum.MainRegister);

        }

    }

    @Override
    public void refreshUI() {
        // Success is judged by the profile user in the store, not by the event. When Bool is
        // false, nothing happens.
        if (AppConstants.store.getProfileUser().Bool) {
            StatisticsManager.getInstance().sendEventStat(Statistical.STATISTICAL_LOGIN.getCode());
            showToast("登录成功！");
            // The login is announced with MainLogined. The screen then leaves through
            // onBackPressed, is removed from AppManager and finishes.
            DispatchEvent(new RequestEvent(EventCode.MainLogined));
            this.onBackPressed();
            AppManager.getAppManager().finishActivity(this);
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing both fields runs both watchers, which sets loginName and loginPass to empty and
        // disables the button.
        input_pass.setText("");
        input_name.setText("");
    }

}
