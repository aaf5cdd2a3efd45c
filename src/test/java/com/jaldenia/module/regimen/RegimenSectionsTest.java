package com.jaldenia.module.regimen;

import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jaldenia.module.regimen.fragment.RegimenFragmentActivity;
import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Each section shows its own banner and its sub-categories with their first articles, by tab and by swipe. */
@RunWith(RobolectricTestRunner.class)
public class RegimenSectionsTest {

	@Test
	public void eachSectionShowsItsBannerAndArticleGroups() throws Exception {
		ReplacementServer.start();
		ActivityController<RegimenFragmentActivity> shown = Robolectric.buildActivity(RegimenFragmentActivity.class).setup();
		RegimenFragmentActivity screen = shown.get();
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);

		// 养生: banner of its recommended articles, groups of its sub-categories
		waitForText(pager, "四季养生");
		waitForText(pager, "起居养生");
		waitForText(pager, "睡前泡脚的好处");
		assertEquals("春季养生之饮食（1）", ((TextView) screen.findViewById(R.id.yangsheng_imageTitle)).getText().toString());

		// tab 营养
		screen.findViewById(R.id.btnFragment1).performClick();
		assertEquals(1, pager.getCurrentItem());
		waitForText(pager, "维生素与矿物质");
		waitForText(pager, "补钙的常见误区");

		// swipe on to 美容
		pager.setCurrentItem(4);
		waitForText(pager, "美体瘦身");
		waitForText(pager, "秋冬皮肤保湿");
		shown.pause().stop();
	}
}
