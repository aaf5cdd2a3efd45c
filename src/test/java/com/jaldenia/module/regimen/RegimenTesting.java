package com.jaldenia.module.regimen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Waits for the background requests of the article screens and finds the texts they show. */
public final class RegimenTesting {

	private RegimenTesting() {
	}

	/** Idles the main looper until the view shows the text; returns the text view. */
	public static View waitForText(View root, String text) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		shadowOf(Looper.getMainLooper()).idle();
		View found;
		while ((found = find(root, text)) == null) {
			assertTrue("no \"" + text + "\" shown", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return found;
	}

	/** Clicks the view, or its first clickable parent, as a finger on it would. */
	public static void tap(View v) {
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}

	/** The first view showing the text, or null. */
	public static View find(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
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
}
