/*
 * Walks the MyBound account page through each binding against the AccountRoutes server, logged in
 * as 13500001234, whose server record is user 1004. Requests finish asynchronously, so each click
 * is followed by a wait: for a toast, or, through serverHas, for user 1004's record to show the
 * new value. The order matters. The phone number bound here and the password changed here are what
 * the final login uses, which proves both reached the server and belong to the same uid.
 */
package com.jaldenia.module.set;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.login.AccountTesting.next;
import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.view.View;

import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.login.MainVerfyCode;
import com.jaldenia.stub.AccountRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bind and unbind an e-mail, bind a phone by its SMS code, change the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

	/**
	 * Polls until user 1004's field equals the value exactly, so serverHas("email", "") waits for
	 * an emptied field.
	 */
	private static void serverHas(final String field, final String value) throws Exception {
		waitFor(new AccountTesting.Check() {
			public boolean done() throws Exception {
				return AccountRoutes.user(1004).getString(field).equals(value);
			}
		});
	}

	@Test
	public void bindingsAndPasswordChangeReachTheServerAndLogoutForgetsTheUser() throws Exception {
		AccountTesting.start();
		AccountTesting.login("13500001234", "654321");
		MyPersonalCenter center = org.robolectric.Robolectric.buildActivity(MyPersonalCenter.class).setup().get();
		center.findViewById(R.id.set_Phone).performClick();
		MyBound bound = next(center, MyBound.class);

		bound.findViewById(R.id.rebound_mail).performClick();
		MyEmailBind bind = next(bound, MyEmailBind.class);
		// An address with no domain suffix is refused with a toast before any request.
		type(bind, R.id.input_boundemail, "zhaoli@example");
		bind.findViewById(R.id.btn_boundemail).performClick();
		waitForToast("请输入合法的邮箱地址");
		type(bind, R.id.input_boundemail, "zhaoli@example.com");
		bind.findViewById(R.id.btn_boundemail).performClick();
		serverHas("email", "zhaoli@example.com");
		waitForToast("绑定成功");
		// With an email now bound, the same row opens the unbind page instead of the bind page.
		bound.findViewById(R.id.rebound_mail).performClick();
		MyEmailUnbind unbind = next(bound, MyEmailUnbind.class);
		unbind.findViewById(R.id.btn_rebound_email).performClick();
		serverHas("email", "");
		// After unbinding, the page moves on to the bind page.
		next(unbind, MyEmailBind.class);

		bound.findViewById(R.id.rebound_phone).performClick();
		MyPhoneVal phoneVal = next(bound, MyPhoneVal.class);
		type(phoneVal, R.id.input_boundphone, "13500005678");
		phoneVal.findViewById(R.id.btn_change).performClick();
		MainVerfyCode verify = next(phoneVal, MainVerfyCode.class);
		// The code for this number is read from AccountRoutes, as if it came by SMS.
		type(verify, R.id.inputView, AccountRoutes.code("13500005678"));
		// Typing the code is enough; the page returns to MyBound with no submit click.
		next(verify, MyBound.class);
		serverHas("mobile", "13500005678");

		bound.findViewById(R.id.rebound_password).performClick();
		final MyPassword password = next(bound, MyPassword.class);
		// A wrong current password is refused with the toast below.
		type(password, R.id.input_resetpass, "111111");
		password.findViewById(R.id.btn_password).performClick();
		waitForToast("原密码错误");
		type(password, R.id.input_resetpass, "654321");
		password.findViewById(R.id.btn_password).performClick();
		// The new-password fields appear only after the current password is accepted.
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return password.findViewById(R.id.new_psd).getVisibility() == View.VISIBLE;
			}
		});
		type(password, R.id.new_psd, "mima7788");
		type(password, R.id.confirm_psd, "mima7788");
		password.findViewById(R.id.btn_compelete).performClick();
		waitForToast("密码修改成功");

		bound.findViewById(R.id.logout).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		// The confirm button is found by its text "确定" in the dialog's view tree.
		find(confirm.getWindow().getDecorView(), "确定").performClick();
		// Logging out clears the stored user.
		assertNull(AppConstants.store.getUserData());
		// The new phone and new password log in to the same uid, 1004.
		AccountTesting.login("13500005678", "mima7788");
		assertEquals(1004, AppConstants.store.getUserData().uid);
	}
}
