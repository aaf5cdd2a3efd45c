/*
 * Logs in user 1001 and opens the health-management home, waiting for one package name to appear.
 * It then checks that the banner gallery is visible and that 男性深度体检套餐 is absent. Finally, clicking
 * the 女性全面体检套餐 row must open its detail screen with its description.
 */
package com.jaldenia.module.healthmanagement;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Gallery;

import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The health-management home shows the banner and the packages on sale from the server. */
@RunWith(RobolectricTestRunner.class)
public class HealthMainTest {

	@Test
	public void homeShowsBannerAndPackagesOnSale() throws Exception {
		CheckupTesting.login(1001);
		HealthMainAcitivity home = Robolectric.buildActivity(HealthMainAcitivity.class).setup().get();
		waitText(home, "白领亚健康体检套餐");
		Gallery banner = (Gallery) home.findViewById(R.id.health_viewpager);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// the package taken off the shelves is not offered
		assertNull(find(home.getWindow().getDecorView(), "男性深度体检套餐", true));
		CheckupTesting.clickRow(home, "女性全面体检套餐");
		// next checks that the started screen is the detail class, and waitText then waits for
		// that screen's own server data.
		CheckupTesting.waitText(CheckupTesting.next(home, CheckUpDetailFragmentActivity.class), "针对女性常见疾病");
	}
}
