/*
 * Wraps Activity.overridePendingTransition so callers can pick a named slide or fade after
 * starting or finishing an activity. Each public method passes one enter and exit animation
 * resource pair to the private helper.
 */
package com.jaldenia.utility;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Context;

public class ActivityAnimator {
	private static ActivityAnimator instance;
	private Context activityContext;

	/**
	 * The stored context is cast to Activity, so a non-Activity context given to getInstance
	 * throws ClassCastException here.
	 */
	private void applyTransition(int enterAnim, int outAnim) {
		((Activity) activityContext).overridePendingTransition(enterAnim,
				outAnim);
	}

	private ActivityAnimator(Context context) {
		activityContext = context;
	}

	/**
	 * Returns the cached instance if one is set, otherwise a new animator bound to the given
	 * context.
	 */
	public static ActivityAnimator getInstance(Context context) {
		if (instance != null)
			return instance;
		else
			return new ActivityAnimator(context);
	}

	public void slideInFromRight() {
		applyTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	public void slideInFromLeft() {
		applyTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	public void slideUp() {
		applyTransition(R.anim.in_from_down, R.anim.out_to_up);
	}

	public void slideDown() {
		applyTransition(R.anim.in_from_bottom, R.anim.out_from_top);
	}

	public void fadeIn() {
		applyTransition(R.anim.in_fade, R.anim.out_hold);
	}
}
