/*
 * Logs in as user 1003 and opens the cancel screen for the third stub order, after confirming that
 * order's number. Pressing cancel with no reason must toast a prompt. Once a reason row is picked,
 * a second press must change the stub's JSON for that order: the test polls it until order_status
 * is 3, then checks that cancle_id is 2. Finally, the third tab of My orders must show the refund
 * in progress.
 */
package com.jaldenia.module.set.myorder;

import static com.jaldenia.module.healthmanagement.CheckupTesting.toast;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import app.data.UserModel;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.healthmanagement.CheckupTesting;
import com.jaldenia.module.set.myorder.fragment.MainCancleOrderAct;
import com.jaldenia.module.set.myorder.fragment.MyOrderActivity;
import com.jaldenia.stub.CheckupRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Cancelling needs a reason; a cancelled order is refunded and listed under cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

	@Test
	public void reasonIsRequiredAndTheOrderMovesToCancelled() throws Exception {
		CheckupTesting.login(1003);
		// The test keeps this same JSONObject and polls it later, so it sees the changes the stub
		// makes on cancel.
		final JSONObject order = CheckupRoutes.orders.get(2);
		assertEquals("HC201512050003", order.getString("order_sn"));
		// The cancel screen gets its order from the UserModel singleton, so the number is set
		// before the activity is built.
		UserModel.getOrCreateInstance().setOrderSn("HC201512050003");
		MainCancleOrderAct cancel = Robolectric.buildActivity(MainCancleOrderAct.class).setup().get();
		// Waits until the refund amount from the server is shown before pressing cancel.
		waitText(cancel, "退款金额：¥768");
		cancel.findViewById(R.id.cancle_order).performClick();
		assertEquals("请选择退款原因", toast());
		CheckupTesting.clickRow(cancel, "买错了套餐");
		cancel.findViewById(R.id.cancle_order).performClick();
		waitFor(new AccountTesting.Check() {
			public boolean done() throws Exception {
				return order.getInt("order_status") == 3;
			}
		});
		// The id of the picked reason, as the stub recorded it.
		assertEquals("2", order.getString("cancle_id"));

		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		orders.findViewById(R.id.btnFrag3).performClick();
		waitText(orders, "退款中");
	}
}
