/*
 * Code-entry step of password recovery. It shows the number that MainForget saved in UserModel and
 * runs a countdown before a resend is allowed. When six characters are typed into the
 * GridPasswordView, it passes the code to MainSetPassWord. The resend button asks _ForgetPassword
 * for a new code and restarts the countdown. The inner MyCount timer switches between showing
 * text_time and showing reset_send. mc always points at the latest timer so that onDestroy can
 * cancel it. The MainForgetUI handler here is empty, so resend replies change nothing on this
 * screen.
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
import com.jaldenia.event.ForgetEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.widget.GridPasswordView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.verify_password)
public class MainForgetCodeVerfy extends BaseControl {

    @InjectView(R.id.input_num)
    private GridPasswordView input_num;
    private String inputNum = null;
    Map map = null;

    @InjectView(R.id.inputed_phone)
    private TextView inputed_phone;

    String phoneNum;

    @InjectView(R.id.reset_send)
    Button reset_send;

    @InjectView(R.id.text_time)
    TextView text_time;

    MyCount mc;

    private ForgetEvent mainForgetListener;

    @Override
    protected void onInitEvent() {
        mainForgetListener = new ForgetEvent(this);
    }

    @Override
    protected void onRequest() {
    }

    @Override
    protected void onInitUI() {
        // The first countdown is 61000 ms with 1000 ms ticks. The first tick reports slightly
        // under 61000 ms, which integer division turns into "60s".
        mc = new MyCount(61000, 1000);
        mc.start();
        // The number comes from UserModel.getForgetPhone, which is filled before MainForget navigates
        // here.
        phoneNum = UserModel.getOrCreateInstance().getForgetPhone();
        // The "" + turns a null value into the visible text "null" if nothing was stored.
        inputed_phone.setText("" + phoneNum);
        reset_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are swapped here without waiting for the first tick, so the hidden
                // resend button cannot be pressed again meanwhile.
                text_time.setVisibility(View.VISIBLE);
                reset_send.setVisibility(View.GONE);
                // A resend uses 60000 ms, so its first tick shows "59s".
                mc = new MyCount(60000, 1000);
                mc.start();
                map = new TreeMap<String, String>();
                map.put("loginValue", phoneNum);
                map.put("type", "6");
                RequestEvent event = new RequestEvent(EventCode.MainForget,
                        "/member/MemberShip/_ForgetPassword", map);
                DispatchEvent(event);
            }
        });
        input_num.setPasswordVisibility(true);
        input_num.setBackgroundResource(R.drawable.img207_auth_code_bg);
        input_num.setSize(50, 48, 5);
        input_num.setOnPasswordChangedListener(new GridPasswordView.PasswordChangedListener() {
            @Override
            public void onMaxLength(String psw) {
            }

            @Override
            public void onChanged(String psw) {
                // This runs on every change, and nothing happens until the entry reaches 6
                // characters. The code and type "6" then go to MainSetPassWord as Intent extras.
                if (!TextUtils.isEmpty(psw) && psw.length() >= 6) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", psw);
                    bundle.putString("type", "6");
                    intent.putExtras(bundle);
                    intent.setClass(MainForgetCodeVerfy.this,
                            MainSetPassWord.class);
                    MainForgetCodeVerfy.this.startActivity(intent);
                    ActivityAnimator.getInstance(MainForgetCodeVerfy.this).slideInFromRight();
                }
            }
        });
    }

    @InjectEvent(EventCode.MainForgetUI)
    public void upDataUi(CodedEvent e) {
    }

    /**
     * A countdown bound to this activity's views. Each tick shows whole seconds left: for example,
     * 45300 ms becomes "45s后重新发送". When it finishes, the label is swapped for the resend button.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            text_time.setVisibility(View.VISIBLE);
            reset_send.setVisibility(View.GONE);
            String str = millisUntilFinished / 1000 + "s后重新发送";
            text_time.setText(str);
        }

        @Override
        public void onFinish() {
            text_time.setVisibility(View.GONE);
            reset_send.setVisibility(View.VISIBLE);
            // The button's background drawable is set back to full opacity.
            reset_send.getBackground().setAlpha(255);
        }
    }

    @Override
    public void refreshUI() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The grid is cleared when the screen stops, so a code typed before going to
        // MainSetPassWord is not shown on return.
        input_num.clearPassword();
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
