/*
 * From the login screen, asks for a code for an unknown phone and expects AccountRoutes.NO_USER.
 * It then asks again for a known phone, types the code AccountRoutes gives for it and reaches the
 * set-password screen. The first submit goes to a port where nothing listens and must fail; after
 * the base URL is restored, the second submit succeeds. The same login screen then rejects the old
 * password, leaving no user stored, and accepts the new one, after which the stored user is 1002.
 */
package com.jaldenia.module.login;

import static com.jaldenia.module.login.AccountTesting.next;
import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.stub.AccountRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password is replaced through the SMS code; the old one stops working. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	@Test
	public void newPasswordReplacesTheOldOne() throws Exception {
		AccountTesting.start();
		String phone = "13912345678";
		final MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
		login.findViewById(R.id.forgetpass).performClick();
		MainForget forget = next(login, MainForget.class);
		type(forget, R.id.input_phonenum, "13711112222");
		forget.findViewById(R.id.btn_send).performClick();
		// The unknown number must stop at the toast, so the next step starts from the same forget
		// screen.
		waitForToast(AccountRoutes.NO_USER);

		type(forget, R.id.input_phonenum, phone);
		forget.findViewById(R.id.btn_send).performClick();
		MainForgetCodeVerfy verify = next(forget, MainForgetCodeVerfy.class);
		// No button is clicked here; next waits until the verify screen, acting on the typed code,
		// starts the set-password screen.
		type(verify, R.id.inputView, AccountRoutes.code(phone));
		MainSetPassWord setPass = next(verify, MainSetPassWord.class);
		type(setPass, R.id.newpass, "xinmima66");
		type(setPass, R.id.newpass_true, "xinmima66");
		String server = ServerUrls.API_BASE_URL;
		// API_BASE_URL is static, so the finally block puts it back even if the wait times out.
		// This keeps later requests and tests pointed at the local server.
		ServerUrls.API_BASE_URL = "http://127.0.0.1:1/"; // nothing listens: the request fails
		try {
			setPass.findViewById(R.id.btn_compelete).performClick();
			waitForToast("设置密码失败");
		} finally {
			ServerUrls.API_BASE_URL = server;
		}
		setPass.findViewById(R.id.btn_compelete).performClick();
		waitForToast("密码已重置，请登录");

		// The first login screen is still held and is reused here, since nothing finished it.
		type(login, R.id.input_phonenum, phone);
		type(login, R.id.input_pass, "abc12345");
		login.findViewById(R.id.logining).performClick();
		waitForToast("密码错误");
		// A rejected password leaves no user stored, just as start() left it.
		assertNull(AppConstants.store.getUserData());
		type(login, R.id.input_pass, "xinmima66");
		login.findViewById(R.id.logining).performClick();
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return login.isFinishing();
			}
		});
		// Passes only once the new password has logged in the seed user that owns this phone.
		assertEquals(1002, AppConstants.store.getUserData().uid);
	}
}
