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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.utility.ContextUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the find-a-doctor tests share: the server, waiting for answers, finding and tapping texts. */
final class DiscoverTesting {

	static void start() {
		ReplacementServer.start();
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Lets background requests answer on the main looper until the text is shown (at most 8 s). */
	static View waitText(Activity a, String text) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		View v;
		shadowOf(Looper.getMainLooper()).idle();
		while ((v = find(a.getWindow().getDecorView(), text)) == null) {
			assertTrue("no \"" + text + "\" on " + a.getClass().getSimpleName(), System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return v;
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

	/** The first shown view showing the text (trimmed), or null. */
	static View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the text once it is shown: a list row as an item, else its clickable view. */
	static void tap(Activity a, String text) throws Exception {
		for (View p = waitText(a, text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int position = list.getPositionForView(p);
				list.performItemClick(p, position, list.getItemIdAtPosition(position));
				break;
			}
			if (p.isClickable()) {
				p.performClick();
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen the activity opened, set up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
