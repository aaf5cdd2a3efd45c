/*
 * Registers a new number in Robolectric: the login screen leads to MainRegister, sending the
 * number opens MainVerfyCode, and entering the code opens MainSetPassWord. The test reads the
 * expected code from AccountRoutes and shows that five digits start nothing. It also shows that a
 * wrong code is only refused when the password is completed, then goes back, enters the right code
 * and registers. Finally it logs in on the first login screen, still open, and checks that the
 * stored user has the new number.
 */
package com.jaldenia.module.login;

import static com.jaldenia.module.login.AccountTesting.next;
import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.widget.TextView;

import com.jaldenia.manager.AppConstants;
import com.jaldenia.stub.AccountRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register a new phone number with the SMS code, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Test
	public void newNumberRegistersWithItsSmsCodeAndLogsInButAWrongCodeIsRefused() throws Exception {
		AccountTesting.start();
		String phone = "13600006666";
		final MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
		login.findViewById(R.id.phone_login).performClick();
		MainRegister register = next(login, MainRegister.class);
		type(register, R.id.phone_num, phone);
		register.findViewById(R.id.btn_send).performClick();
		MainVerfyCode verify = next(register, MainVerfyCode.class);
		assertEquals(phone, ((TextView) verify.findViewById(R.id.inputed_phone)).getText().toString());
		// The code issued for this number, read directly so the test can enter it.
		String code = AccountRoutes.code(phone);

		// the code entry acts on six digits only
		type(verify, R.id.inputView, code.substring(0, 5));
		assertNull(shadowOf(verify).getNextStartedActivity());

		// Changes only the first digit, adding one with wrap-around, so the result stays six
		// digits but differs: for a code starting 4 the wrong one starts 5, and a leading 9
		// becomes 0.
		String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
		type(verify, R.id.inputView, wrong);
		// A wrong code still opens the set-password screen; the refusal only arrives after
		// completing it.
		MainSetPassWord setPass = next(verify, MainSetPassWord.class);
		type(setPass, R.id.newpass, "mima2015");
		type(setPass, R.id.newpass_true, "mima2015");
		setPass.findViewById(R.id.btn_compelete).performClick();
		waitForToast("验证码错误");
		// Back returns to the code screen so the right code can be entered there.
		setPass.onBackPressed();

		type(verify, R.id.inputView, code);
		setPass = next(verify, MainSetPassWord.class);
		type(setPass, R.id.newpass, "mima2015");
		type(setPass, R.id.newpass_true, "mima2015");
		setPass.findViewById(R.id.btn_compelete).performClick();
		waitForToast("注册成功，请登录");

		// The login screen built at the start is still open and is reused for the new account.
		type(login, R.id.input_phonenum, phone);
		type(login, R.id.input_pass, "mima2015");
		login.findViewById(R.id.logining).performClick();
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return login.isFinishing();
			}
		});
		assertEquals(phone, AppConstants.store.getUserData().mobile);
	}
}
