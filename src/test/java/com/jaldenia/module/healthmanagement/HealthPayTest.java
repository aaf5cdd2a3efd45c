/*
 * Fills HealthDataStore as a buy would, opens the pay screen for package 103 as user 1003, and
 * reads that user's newest order from the server. With PayRequester's static paid flag false,
 * paying shows a failure toast and the order status stays -1. With the flag true, paying starts
 * the success screen, which shows the order number.
 */
package com.jaldenia.module.healthmanagement;

import static com.jaldenia.module.healthmanagement.CheckupTesting.toast;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import app.data.HealthDataStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Paying an order: the stand-in answers unpaid and the order stays unpaid; paid shows success. */
@RunWith(RobolectricTestRunner.class)
public class HealthPayTest {

	@After
	public void unpaid() {
		// paid is static, so without this reset a true value would carry over into later tests in
		// the same JVM.
		ReflectionHelpers.setStaticField(payment.PayRequester.class, "paid", false);
	}

	@Test
	public void unpaidStaysUnpaidAndPaidShowsSuccess() throws Exception {
		CheckupTesting.login(1003);
		// as the buy screen leaves the store
		HealthDataStore store = HealthDataStore.getInstance();
		store.setPackageId(103);
		store.setInstitutionId(31);
		store.setHopeDay("2030-01-08");
		store.setBuyer("王军");
		store.setBuyerTel("15888886666");
		// hasMore is set as the buy screen leaves it, before the pay screen reads the store.
		store.hasMore = true;
		HealthPayActivity pay = Robolectric.buildActivity(HealthPayActivity.class).setup().get();
		waitText(pay, "980.0元");
		// The success screen must later show this order's order_sn.
		JSONObject order = HealthBuyTest.order(1003);
		pay.findViewById(R.id.btnPay).performClick();
		waitText(pay, "980.0元");
		assertEquals("支付失败", toast());
		assertEquals(-1, order.getInt("order_status"));

		// Switches the static flag before the second click, so the same screen now takes the
		// success path.
		ReflectionHelpers.setStaticField(payment.PayRequester.class, "paid", true);
		pay.findViewById(R.id.btnPay).performClick();
		waitText(pay, "980.0元");
		HealthPaySuccessActivity success = CheckupTesting.next(pay, HealthPaySuccessActivity.class);
		waitText(success, order.getString("order_sn"));
	}
}
