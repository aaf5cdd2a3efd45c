package com.jaldenia.module.healthmanagement;

import static com.jaldenia.module.login.AccountTesting.waitFor;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.VO.S_HealthOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The package list of the located city, sorted and filtered by the headers. */
@RunWith(RobolectricTestRunner.class)
public class HealthCheckUpTest {

	/** The prices of the rows, in order; "" while a reply on a worker thread is refilling the list. */
	static String prices(ListView list) {
		StringBuilder prices = new StringBuilder();
		try {
			for (int i = 0; i < list.getCount(); i++) {
				if (list.getItemAtPosition(i) instanceof S_HealthOrder) {
					prices.append(((S_HealthOrder) list.getItemAtPosition(i)).true_price).append(',');
				}
			}
		} catch (IndexOutOfBoundsException refilling) {
			return "";
		}
		return prices.toString();
	}

	@Test
	public void listFollowsCityAndSort() throws Exception {
		CheckupTesting.login(1001);
		HealthCheckUpActivity screen = Robolectric.buildActivity(HealthCheckUpActivity.class).setup().get();
		final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.lvHealthCheckUp)).getRefreshableView();
		// the location stand-in gives 广州市: four packages on sale have a branch there
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return prices(list).equals("199,768,980,458,");
			}
		});
		screen.findViewById(R.id.ll_composite).performClick();
		CheckupTesting.clickRow(screen, "价格最高");
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return prices(list).startsWith("980,");
			}
		});
		screen.findViewById(R.id.ll_area).performClick();
		CheckupTesting.clickRow(screen, "深圳市");
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				String shown = prices(list); // empty while the new city's reply refills the list
				return shown.length() > 0 && !shown.contains("980");
			}
		});
		// 深圳 has 女性全面 (768), 白领亚健康 (458) and 基础健康 (199), dearest first
		assertEquals("768,458,199,", prices(list));
	}
}
