package com.jaldenia.module.disease;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jaldenia.Views;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the disease tests share: waiting for answers, reading and tapping a screen's texts. */
public final class Screens {

	/** Idles the main looper, where the requests answer, until the condition holds (at most 10 s). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
		}
		throw new AssertionError("timed out");
	}

	/** Waits until the screen shows the text. */
	public static void waitForText(final Activity screen, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(screen).contains("|" + text + "|");
			}
		});
	}

	/** The shown texts of a screen once its queued work ran, each between bars: "|感冒|高血压|". */
	public static String texts(Activity screen) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder out = new StringBuilder("|");
		collect(screen.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(((TextView) v).getText().toString().trim()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	/** Taps the shown text (the last match): as a list row when it is in one, else its clickable view. */
	public static void tap(Activity screen, String text) {
		tap(screen.getWindow().getDecorView(), text);
	}

	public static void tap(View root, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		List<View> shown = Views.all(root, text, false, new ArrayList<View>());
		if (shown.isEmpty()) {
			throw new AssertionError("no " + text);
		}
		View found = shown.get(shown.size() - 1);
		for (View p = found; p.getParent() instanceof View; p = (View) p.getParent()) {
			if (p.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int position = list.getPositionForView(p);
				list.performItemClick(p, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		View target = found;
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
	}

	/** Builds the screen that the last one started, checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
			throw new AssertionError("started " + intent + ", not " + type.getSimpleName());
		}
		return open(type, intent);
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** Leaves the screen as the back key does: it is destroyed and stops listening. */
	public static void back(Activity screen) {
		screens.remove(screen).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static final Map<Activity, ActivityController<?>> screens = new IdentityHashMap<Activity, ActivityController<?>>();
}
