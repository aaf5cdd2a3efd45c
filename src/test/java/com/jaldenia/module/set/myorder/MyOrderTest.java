/*
 * Logs in as user 1001, opens My orders, and waits for the status texts of an in-use order to
 * arrive from the stub server. Clicking the row that shows the package name must start the
 * unused-order detail screen, and that screen must then show the order's number.
 */
package com.jaldenia.module.set.myorder;

import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;

import com.jaldenia.module.healthmanagement.CheckupTesting;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.set.myorder.fragment.MyOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My orders in use, from the server, and a row opening its detail by the order's state. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

	@Test
	public void ordersInUseOpenTheirDetail() throws Exception {
		CheckupTesting.login(1001);
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		waitText(orders, "已预约");
		waitText(orders, "未使用");
		CheckupTesting.clickRow(orders, "基础健康体检套餐");
		waitText(CheckupTesting.next(orders, MainOrderNoUseAct.class), "HC201512010001");
	}
}
