/*
 * Builds a ViewFlipper with one ImageView for each drawable in BANNERS and appends it to the
 * container at full width. The container is cast, so it must be a ViewGroup. The flipper starts by
 * itself and moves to the next banner every 3000 ms, wrapping back to the first.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

/**
 * 广告位：在容器里轮播广告图片，每张停留3秒
 */
public class AdvertisingHelper {

	private static final int[] BANNERS = { R.drawable.banner, R.drawable.banner2 };

	public static void attach(Activity activity, View container) {
		ViewFlipper flipper = new ViewFlipper(activity);
		for (int res : BANNERS) {
			ImageView image = new ImageView(activity);
			// FIT_XY stretches each banner to fill the flipper's bounds.
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setAdjustViewBounds(true);
			image.setImageResource(res);
			flipper.addView(image);
		}
		flipper.setFlipInterval(3000);
		flipper.setAutoStart(true);
		((ViewGroup) container).addView(flipper, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
