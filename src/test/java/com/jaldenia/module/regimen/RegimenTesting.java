package com.jaldenia.module.regimen;

import android.view.View;

/** Taps the texts of the article screens. */
public final class RegimenTesting {

	private RegimenTesting() {
	}

	/** Clicks the view, or its first clickable parent, as a finger on it would. */
	public static void tap(View v) {
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
	}
}
