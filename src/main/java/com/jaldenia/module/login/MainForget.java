/*
 * Second step of password recovery: a user enters a phone number or e-mail, and the code asks the
 * server for a reset code. The send button is enabled once the field holds at least 11 characters.
 * On click the value is checked again, and a RequestEvent with code MainForget is sent to
 * _ForgetPassword. The reply comes back as a MainForgetUI event, and upDataUi passes it to
 * refreshUI. refreshUI reads the S_OuterUser result from AppConstants.store and shows its message.
 * On success it saves the number in UserModel and opens MainForgetCodeVerfy. phoneNum is shared by
 * the text watcher, the click handler and refreshUI, and holds the latest text the watcher saw.
 */
package com.jaldenia.module.login;

import air.com.jaldenia.JaldeNia.R;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.view.View;
import android.view.View.OnClickListener;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_OuterUser;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.ForgetEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.forget_password)
public class MainForget extends BaseControl {
    @InjectView(R.id.input_phonenum)
    EditText input_phone;
    @InjectView(R.id.btn_send)
    Button btn_send;
    String phoneNum = null;
    Map map = null;

    /**
     * Created in onInitEvent with this control as its argument. The field keeps the ForgetEvent
     * instance referenced while the screen lives.
     */
    private ForgetEvent mainForgetListener;

    @Override
    protected void onInitEvent() {
        mainForgetListener = new ForgetEvent(this);
    }

    @Override
    protected void onRequest() {
        super.setTitle("找回密码");
    }

    @Override
    protected void onInitUI() {
        btn_send.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
        // The button starts disabled with the inactive background, and only the watcher below can
        // turn it on.
        btn_send.setEnabled(false);
        input_phone.addTextChangedListener(new TextWatcher() {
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
                phoneNum = s.toString();
                // Only length gates the button here: 10 characters keep it disabled and 11 enable
                // it. The number format is checked later, on click.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
                    btn_send.setBackgroundResource(R.drawable.img180_btn_register_bg_n);
                    btn_send.setEnabled(true);
                } else {
                    btn_send.setBackgroundResource(R.drawable.img181_btn_register_bg_h);
                    btn_send.setEnabled(false);
                }
            }
        });

        btn_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(input_phone.getText())) {
                    showToast("请输入手机号码");
                    return;
                } else if (!CommonUtil.isMobileNumber(phoneNum)) {
                    showToast("手机号码有问题呦，重新填写下吧");
                    return;
                } else {
                    // 6: phone, 5: e-mail
                    int type = phoneNum.indexOf("@") == -1 ? 6 : 5;
                    // A TreeMap keeps its keys sorted, so loginValue comes before type when the
                    // map is iterated.
                    map = new TreeMap<String, String>();
                    map.put("loginValue", phoneNum);
                    map.put("type", "" + type);
                    RequestEvent event = new RequestEvent(EventCode.MainForget,
                            "/member/MemberShip/_ForgetPassword", map);
                    DispatchEvent(event);
                }

            }
        });

    }

    @InjectEvent(EventCode.MainForgetUI)
    public void upDataUi(CodedEvent e) {
        refreshUI();
    }

    @Override
    public void refreshUI() {
        S_OuterUser store = AppConstants.store.getForgetUser();
        // The server message is shown on both success and failure. Any "System.Exception:" text is
        // removed first, so "System.Exception:xyz" shows as "xyz".
        showToast(store.ErrorMessage.replace("System.Exception:", ""));
        if (store.Bool) {
            // The code page reads its displayed number back through UserModel.getForgetPhone.
            UserModel.getOrCreateInstance().setForgetPhone(phoneNum);
            PageNavigator.startPage(this, PageEnum.MainForgetCodeVerfy);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the field also runs afterTextChanged, which sets phoneNum to empty and disables
        // the button. refreshUI has already copied the number into UserModel before navigating, so
        // the next page still gets it.
        input_phone.setText("");
    }
}
