package com.jaldenia.module.login;

import air.com.jaldenia.JaldeNia.R;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jaldenia.event.RegisterEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.Map;
import java.util.TreeMap;

/**
 * First step of registration: the phone number is sent to the server, which answers with a code
 * by SMS. On success the number goes to UserModel and the code-entry page opens in mode 2, which
 * leads on to MainSetPassWord.
 */
@InjectView(R.layout.register_layout)
public class MainRegister extends BaseControl {
    @InjectView(R.id.phone_num)
    EditText input_phone;
    @InjectView(R.id.btn_send)
    Button btn_send;
    String phoneNum = null;
    Map map = null;

    private RegisterEvent mainRegisterListener;

    @Override
    protected void onInitEvent() {
        mainRegisterListener = new RegisterEvent(this);
    }

    @Override
    protected void onRequest() {
        // MainLogin leaves the page title ("注册") in UserModel's search key before opening this page.
        super.setTitle(UserModel.getOrCreateInstance().getSearchKey());
    }

    @Override
    protected void onInitUI() {
        btn_send.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
        // Send stays disabled until the field holds at least 11 characters.
        btn_send.setEnabled(false);
        input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneNum = s.toString();
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
                    btn_send.setBackgroundResource(R.drawable.img180_btn_register_bg_n);
                    btn_send.setEnabled(true);
                } else {
                    btn_send.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
                    btn_send.setEnabled(false);
                }
            }
        });
        // MainLogin keeps the typed name as the phone when it redirects an unknown account here.
        String known = UserModel.getOrCreateInstance().getPhone();
        if (known != null && CommonUtil.isMobileNumber(known)) {
            input_phone.setText(known);
        }

        btn_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isMobileNumber(phoneNum)) {
                    showToast("手机号码有问题呦，重新填写下吧");
                } else {
                    // 2: phone, as in MainVerfyCode's resend.
                    map = new TreeMap<String, String>();
                    map.put("loginValue", phoneNum);
                    map.put("type", "2");
                    DispatchEvent(new RequestEvent(EventCode.MainRegister,
                            "/member/MemberShip/_Register", map));
                }
            }
        });
    }

    @InjectEvent(EventCode.MainRegisterUI)
    public void upDataUI(CodedEvent e) {
        refreshUI();
    }

    @Override
    public void refreshUI() {
        S_IsSuccess result = UserModel.getOrCreateInstance().getLastResult();
        if (result.Bool) {
            showToast("验证码已发送");
            // Mode 2 makes the code page forward number and code to MainSetPassWord.
            AppConstants.modeDefault = 2;
            UserModel.getOrCreateInstance().setPhone(phoneNum);
            PageNavigator.startPage(this, PageEnum.MainVerfyCode);
        } else {
            showToast(result.ErrorMessage.replace("System.Exception:", ""));
        }
    }
}
