/*
 * Opens two order detail screens for user 1001, choosing each order through the UserModel order
 * number before building its activity. The unused order shows its code, and tapping send-to-phone
 * must toast that the code went to a masked phone number. The booked order's package is off the
 * shelves, so its order-detail button must start MainOrderShelves.
 */
package com.jaldenia.module.set.myorder;

import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;

import air.com.jaldenia.JaldeNia.R;

import app.data.UserModel;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.healthmanagement.CheckupTesting;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderPreAboutAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderShelves;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An unused order's code, resent by SMS; a booked order whose package is off the shelves. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

	@Test
	public void codeIsResentAndOffShelfPackageShowsTheNotice() throws Exception {
		CheckupTesting.login(1001);
		UserModel.getOrCreateInstance().setOrderSn("HC201512010001");
		MainOrderNoUseAct unused = Robolectric.buildActivity(MainOrderNoUseAct.class).setup().get();
		waitText(unused, "验证码：583102");
		unused.findViewById(R.id.sendtophone).performClick();
		// The SMS request answers asynchronously, so the toast text is polled rather than read
		// once.
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return "验证码已发送至138****8000".equals(CheckupTesting.toast());
			}
		});

		// Changing the order number before building the next screen makes that screen load the
		// second order.
		UserModel.getOrCreateInstance().setOrderSn("HC201511150002");
		MainOrderPreAboutAct booked = Robolectric.buildActivity(MainOrderPreAboutAct.class).setup().get();
		waitText(booked, "男性深度体检套餐（已预约）");
		booked.findViewById(R.id.gotoorderDetail).performClick();
		CheckupTesting.next(booked, MainOrderShelves.class);
	}
}
