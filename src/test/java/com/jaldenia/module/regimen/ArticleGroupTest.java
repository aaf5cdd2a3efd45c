package com.jaldenia.module.regimen;

import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldenia.module.regimen.fragment.RegimenFragmentActivity;
import com.jaldenia.stub.ReplacementServer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J2: a sub-category's "all articles" opens its list, 40 at first and the rest on pull-up. */
@RunWith(RobolectricTestRunner.class)
public class ArticleGroupTest {

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void categoryListPagesOnPullUp() throws Exception {
		ReplacementServer.start();
		ActivityController<RegimenFragmentActivity> shown = Robolectric.buildActivity(RegimenFragmentActivity.class).setup();
		RegimenFragmentActivity regimen = shown.get();
		RegimenTesting.tap(waitForText(regimen.findViewById(R.id.viewpager), "进入四季养生频道"));
		shown.pause().stop(); // the next screen covers it

		MainActicleGroup group = Robolectric.buildActivity(MainActicleGroup.class,
				shadowOf(regimen).getNextStartedActivity()).setup().get();
		PullToRefreshListView ptr = (PullToRefreshListView) group.findViewById(R.id.acticle_group_ListView);
		waitForText(ptr, "春季养生之饮食（1）");
		ListView list = ptr.getRefreshableView();
		assertEquals(40, rows(list));

		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) listener.get(ptr)).onPullUpToRefresh(ptr);
		long end = System.currentTimeMillis() + 8000;
		while (rows(list) < 45 && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(45, rows(list));
		assertEquals("春季养生之护眼（45）", ((com.jaldenia.VO.S_ArticleData) list.getAdapter().getItem(list.getHeaderViewsCount() + 44)).Title);
	}
}
