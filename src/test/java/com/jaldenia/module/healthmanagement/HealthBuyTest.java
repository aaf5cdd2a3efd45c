/*
 * Buys package 104 as user 1002. It waits for the package and the nearest branch, confirms the
 * date dialog's default date, and checks that Next without a buyer name shows a toast and starts
 * no screen. Once the name and phone are filled in, Next opens the pay screen, which shows the
 * price and leads the server to record an order. order() then finds that user's newest order in
 * CheckupRoutes.orders so its package, institution, status and buyer can be checked.
 */
package com.jaldenia.module.healthmanagement;

import static com.jaldenia.module.healthmanagement.CheckupTesting.toast;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.data.HealthDataStore;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.stub.CheckupRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Buying a package: branch, date and buyer; the pay screen creates the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class HealthBuyTest {

	@Test
	public void buyerIsRequiredAndTheOrderIsCreatedWithItsPrice() throws Exception {
		CheckupTesting.login(1002);
		HealthDataStore.getInstance().setPackageId(104);
		HealthBuyActivity buy = Robolectric.buildActivity(HealthBuyActivity.class).setup().get();
		waitText(buy, "白领亚健康体检套餐");
		// the nearest branch is chosen for the buyer; the date is picked
		waitText(buy, "康宁体检中心（天河分院）");
		buy.findViewById(R.id.ll_select_time).performClick();
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		buy.findViewById(R.id.btnNext).performClick();
		assertEquals("请填写体检人姓名", toast());
		// Null here means the missing name stopped the flow before any screen was started.
		assertNull(org.robolectric.Shadows.shadowOf(buy).getNextStartedActivity());

		((EditText) buy.findViewById(R.id.etName)).setText("陈芳");
		((EditText) buy.findViewById(R.id.etPhone)).setText("13912345678");
		buy.findViewById(R.id.btnNext).performClick();
		HealthPayActivity pay = CheckupTesting.next(buy, HealthPayActivity.class);
		waitText(pay, "458.0元");
		// The order only exists once the pay screen's request has been answered, so the test polls
		// for it instead of reading it once.
		waitFor(new AccountTesting.Check() {
			public boolean done() throws Exception {
				return order(1002) != null;
			}
		});
		JSONObject order = order(1002);
		assertEquals(104, order.getInt("package_id"));
		assertEquals(11, order.getInt("medical_id"));
		// -1 is the status of a new, unpaid order; HealthPayTest expects the same value after a
		// failed payment.
		assertEquals(-1, order.getInt("order_status"));
		assertEquals("陈芳", order.getString("buyer"));
	}

	/** The server's newest order of the user. */
	static JSONObject order(int uid) throws Exception {
		// Scans from the end while holding the list's lock, so the last matching entry wins. For
		// example, with orders for users 1002, 1003 and 1002, the third is returned.
		synchronized (CheckupRoutes.orders) {
			for (int i = CheckupRoutes.orders.size() - 1; i >= 0; i--) {
				if (CheckupRoutes.orders.get(i).getInt("uid") == uid) {
					return CheckupRoutes.orders.get(i);
				}
			}
		}
		// Returns null when the user has no order yet; the polling above waits on exactly this.
		return null;
	}
}
