package com.jaldenia.module.discover;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.utility.ContextUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the find-a-doctor tests share: the server, waiting for answers, finding and tapping texts. */
final class DiscoverTesting {

	static void start() {
		ReplacementServer.start();
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Lets background requests answer on the main looper until the text is shown. */
	static View waitText(Activity a, String text) throws Exception {
		return AskTesting.waitForText(a.getWindow().getDecorView(), text);
	}

	/** The view of the activity's fragment of that class. */
	static View page(FragmentActivity a, Class<? extends Fragment> type) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " on " + a.getClass().getSimpleName());
	}

	/** Taps the text once it is shown: a list row as an item, else its clickable view. */
	static void tap(Activity a, String text) throws Exception {
		AskTesting.click(waitText(a, text));
	}

	/** The screen the activity opened, set up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A replacement server's own data, such as FindDoctorRoutes.doctors, for a test to add to. */
	@SuppressWarnings("unchecked")
	static <T> T serverData(Class<?> routes, String name) throws Exception {
		Field field = routes.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(null);
	}

	/** Pulls the list up, as a finger at its end does. */
	static void pullUp(PullToRefreshListView list) throws Exception {
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
	}

	/** Lets answers arrive until the list shows that many rows; returns how many it shows. */
	static int waitRows(ListView list, int count) throws Exception {
		for (long end = System.currentTimeMillis() + 8000; rows(list) != count && System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		return rows(list);
	}

	/** The rows the list shows, headers and footers aside; none without an adapter. */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}
}
