/*
 * Drives the login screen from MainActivity's Me tab in Robolectric and checks three attempts in
 * order on one MainLogin. An unknown number leads to MainRegister and the number stays typed. A
 * wrong password is refused with a toast and no stored user. The right password finishes the login
 * screen, stores user 1001 and switches MainActivity to its logged-in layout with the user's name.
 */
package com.jaldenia.module.login;

import static com.jaldenia.module.login.AccountTesting.next;
import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in from the "Me" tab against the replacement server's users. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void userLogsInFromTheMeTabAfterAWrongPasswordAndAnUnknownUserGoesToRegister() throws Exception {
		AccountTesting.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bottomLayout4).performClick();
		// Runs the work the tab click posted to the main looper, so the not-logged-in layout is in
		// place before it is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.LL_noLogin).performClick();
		final MainLogin login = next(main, MainLogin.class);

		type(login, R.id.input_phonenum, "13700001111");
		type(login, R.id.input_pass, "123456");
		login.findViewById(R.id.logining).performClick();
		// The returned register screen is not used; the call only checks that the unknown number
		// led there.
		next(login, MainRegister.class);
		assertEquals("13700001111", ((TextView) login.findViewById(R.id.input_phonenum)).getText().toString());

		type(login, R.id.input_phonenum, "13800138000");
		type(login, R.id.input_pass, "654321");
		login.findViewById(R.id.logining).performClick();
		waitForToast("密码错误");
		assertEquals(null, AppConstants.store.getUserData());

		// Only the password changes; the phone field still holds the number typed for the refused
		// attempt.
		type(login, R.id.input_pass, "123456");
		login.findViewById(R.id.logining).performClick();
		// Login answers asynchronously, so the test polls until the login screen finishes itself.
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return login.isFinishing();
			}
		});
		assertEquals(1001, AppConstants.store.getUserData().uid);
		assertEquals(View.VISIBLE, main.findViewById(R.id.LL_logined).getVisibility());
		assertEquals("小林", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
	}
}
