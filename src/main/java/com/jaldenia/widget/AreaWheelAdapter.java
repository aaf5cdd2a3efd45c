/*
 * Holds the text of each wheel row, taken from the Name field of each AreaData or from a String
 * array as given. It also holds a text size of 18 scaled pixels converted to px; WheelView reads
 * that size together with getItemsCount and getItemText.
 */
package com.jaldenia.widget;

import android.content.Context;

import com.jaldenia.VO.AreaData;

/**
 * WheelView的文字适配器：地区列表显示地区名，字符串列表显示字符串本身
 */
public class AreaWheelAdapter {

	private final String[] texts;

	/** 文字大小,px */
	final float textSize;

	public AreaWheelAdapter(Context context, AreaData[] areas) {
		this(context, namesOf(areas));
	}

	public AreaWheelAdapter(Context context, String[] items) {
		texts = items;
		// For example, a scaledDensity of 2.0 gives 36 px.
		textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
	}

	private static String[] namesOf(AreaData[] areas) {
		// A null area array gives an empty name array, so the wheel shows no rows.
		String[] names = new String[areas == null ? 0 : areas.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = areas[i].Name;
		}
		return names;
	}

	public int getItemsCount() {
		// A null string array also counts as zero items.
		return texts == null ? 0 : texts.length;
	}

	public String getItemText(int index) {
		return texts[index];
	}
}
