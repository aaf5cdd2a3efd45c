/*
 * One code-entry screen serves several flows, chosen by AppConstants.modeDefault. For 1 or 2, the
 * six-character code, the number from UserModel.getPhone and type "2" go to MainSetPassWord. For
 * 4, the code is sent to _ModifyUser with the stored uid. A MyCount timer runs the resend
 * countdown. The resend button asks _Send for a new code, using type 2 or 1 depending on whether
 * the value contains "@". A mainVerfyCodeUI reply opens MyBound, and a mainVerfyCodeNo reply shows
 * the message from UserModel's last result.
 */
package com.jaldenia.module.login;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.VerifyCodeEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.GridPasswordView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.verify_password)
public class MainVerfyCode extends BaseControl {
    @InjectView(R.id.input_num)
    private GridPasswordView input_phone;
    @InjectView(R.id.inputed_phone)
    private TextView tv_phone;

    @InjectView(R.id.reset_send)
    Button btn_send;

    @InjectView(R.id.text_time)
    TextView time;

    MyCount mc;

    @InjectView(R.id.tv_passText)
    private TextView textView;

    String phoneNum = null;
    Map map = null;

    private VerifyCodeEvent mainVerfyCodeListener;

    @Override
    protected void onInitEvent() {
        mainVerfyCodeListener = new VerifyCodeEvent(this);
    }

    @Override
    protected void onRequest() {
    }

    @Override
    protected void onInitUI() {
        // The heading of the shared verify_password layout is relabelled for this flow.
        textView = (TextView) this.findViewById(R.id.tv_passText);
        textView.setText("设置密码");
        // As in the recovery screen, 61000 ms makes the first tick show "60s". A resend uses 60000
        // ms and starts at "59s".
        mc = new MyCount(61000, 1000);
        mc.start();
        phoneNum = UserModel.getOrCreateInstance().getPhone();
        tv_phone.setText(phoneNum);
        btn_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                time.setVisibility(View.VISIBLE);
                btn_send.setVisibility(View.GONE);
                mc = new MyCount(60000, 1000);
                mc.start();
                // 2: phone, 1: e-mail
                int type = phoneNum.indexOf("@") == -1 ? 2 : 1;
                map = new TreeMap<String, String>();
                map.put("loginValue", phoneNum);
                map.put("type", "" + type);
                RequestEvent event = new RequestEvent(EventCode.mainVerfyCode,
                        "/member/MemberShip/_Send", map);
                DispatchEvent(event);
            }
        });
        input_phone.setPasswordVisibility(true);
        input_phone.setBackgroundResource(R.drawable.img207_auth_code_bg);
        input_phone.setSize(50, 48, 5);
        input_phone.setOnPasswordChangedListener(new GridPasswordView.PasswordChangedListener() {
            @Override
            public void onMaxLength(String psw) {
            }

            @Override
            public void onChanged(String psw) {
                if (!TextUtils.isEmpty(psw) && psw.length() >= 6) {

                    // The two mode checks are independent. Any modeDefault other than 1, 2 or 4
                    // makes a complete code do nothing; for example, 2 opens MainSetPassWord.
                    if (AppConstants.modeDefault == 2
                            || AppConstants.modeDefault == 1) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("phoneNum", phoneNum);
                        bundle.putString("code", psw);
                        // This flow passes type "2", while MainForgetCodeVerfy passes "6" to the
                        // same MainSetPassWord.
                        bundle.putString("type", "2");
                        intent.putExtras(bundle);
                        intent.setClass(MainVerfyCode.this,
                                MainSetPassWord.class);
                        MainVerfyCode.this.startActivity(intent);
                        ActivityAnimator.getInstance(MainVerfyCode.this).slideInFromRight();
                    }
                    if (AppConstants.modeDefault == 4) {
                        map = new TreeMap<String, String>();
                        map.put("uid", ""
                                + AppConstants.store.getUserData().uid);
                        map.put("phonecode", psw);
                        map.put("mobile", phoneNum);
                        RequestEvent event = new RequestEvent(
                                EventCode.mainVerfyCodeTwo,
                                "/member/MemberShip/_ModifyUser", map,
                                URLLoadingState.NO_SHOW);
                        DispatchEvent(event);
                    }
                }
            }
        });
    }

    @InjectEvent(EventCode.mainVerfyCodeUI)
    public void upDataUI(CodedEvent e) {
        refreshUI();
    }

    @InjectEvent(EventCode.mainVerfyCodeNo)
    public void reIsSuccessUI(CodedEvent e) {
        // Unlike MainLogin, the failure message is read from UserModel's last result rather than
        // from AppConstants.store.
        showToast(UserModel.getOrCreateInstance().getLastResult().ErrorMessage);
    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            time.setVisibility(View.VISIBLE);
            btn_send.setVisibility(View.GONE);
            String str = millisUntilFinished / 1000 + "s后重新发送";
            time.setText(str);
        }

        @Override
        public void onFinish() {
            time.setVisibility(View.GONE);
            btn_send.setVisibility(View.VISIBLE);
            // 255 表示不透明
            btn_send.getBackground().setAlpha(255);
        }
    }

    @Override
    public void refreshUI() {
        // The result is not checked: every call opens MyBound, whichever request led to the event.
        PageNavigator.startPage(this, PageEnum.MyBound);
    }

    @Override
    protected void onStop() {
        super.onStop();
        input_phone.clearPassword();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks, which would otherwise change views after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        super.onDestroy();
    }
}
