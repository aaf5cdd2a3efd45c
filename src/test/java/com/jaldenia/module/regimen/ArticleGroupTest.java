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

/** A sub-category's "all articles" opens its list, 40 at first and the rest on pull-up. */
@RunWith(RobolectricTestRunner.class)
public class ArticleGroupTest {

	private static int rows(ListView list) {
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Taps the link on the regimen screen, under which the opened list then lies, and waits for its first article. */
	private static ActivityController<MainActicleGroup> open(ActivityController<RegimenFragmentActivity> shown, String link,
			String first) throws Exception {
		RegimenTesting.tap(waitForText(shown.get().findViewById(R.id.viewpager), link));
		shown.pause().stop(); // the next screen covers it
		ActivityController<MainActicleGroup> group = Robolectric.buildActivity(MainActicleGroup.class,
				shadowOf(shown.get()).getNextStartedActivity()).setup();
		waitForText(group.get().findViewById(R.id.acticle_group_ListView), first);
		return group;
	}

	/** Pulls the list up and waits until it holds that many rows. */
	private static ListView pullUpTo(MainActicleGroup group, int count) throws Exception {
		PullToRefreshListView ptr = (PullToRefreshListView) group.findViewById(R.id.acticle_group_ListView);
		ListView list = ptr.getRefreshableView();
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) listener.get(ptr)).onPullUpToRefresh(ptr);
		long end = System.currentTimeMillis() + 8000;
		while (rows(list) < count && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	@Test
	public void categoryListPagesOnPullUp() throws Exception {
		ReplacementServer.start();
		ActivityController<RegimenFragmentActivity> shown = Robolectric.buildActivity(RegimenFragmentActivity.class).setup();
		ActivityController<MainActicleGroup> group = open(shown, "进入四季养生频道", "春季养生之饮食（1）");
		assertEquals(40, rows(((PullToRefreshListView) group.get().findViewById(R.id.acticle_group_ListView)).getRefreshableView()));
		// back, another category, back, and the first again: its next page is still its own
		group.pause().stop().destroy();
		shown.restart().start().resume();
		open(shown, "进入起居养生频道", "睡前泡脚的好处").pause().stop().destroy();
		shown.restart().start().resume();
		ListView list = pullUpTo(open(shown, "进入四季养生频道", "春季养生之饮食（1）").get(), 45);
		assertEquals(45, rows(list));
		assertEquals("春季养生之护眼（45）", ((com.jaldenia.VO.S_ArticleData) list.getAdapter().getItem(list.getHeaderViewsCount() + 44)).Title);
	}
}
