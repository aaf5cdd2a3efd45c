/*
 * Keeps local usage counters in one SharedPreferences file. init must run first, since setup,
 * register and onStart use the stored preferences directly, and isEnabled reports whether it has
 * run. Each counter is read, increased by one and committed.
 */
package com.jaldenia.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地统计：记录渠道号、启动次数和各页面的打开次数，保存在SharedPreferences中
 */
public class AnalyticsHelper {

	private static final String PREF_NAME = "analytics";

	private static SharedPreferences preferences;

	/** 打开统计存储 */
	public static void init(Context context) {
		preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/** 记下渠道号 */
	public static void setup(Context context) {
		preferences.edit().putString("channel", ContextUtil.getInstance().getChannelCode()).commit();
	}

	/** 启动次数加一 */
	public static void register(Context context) {
		// With nothing stored the count reads as 0, so the first launch writes 1.
		preferences.edit().putInt("launch_count", preferences.getInt("launch_count", 0) + 1).commit();
	}

	/** 页面打开次数加一 */
	public static void onStart(Activity activity) {
		// One key for each class's simple name, such as "page_MainActivity". Two classes with the
		// same simple name share a counter.
		String key = "page_" + activity.getClass().getSimpleName();
		preferences.edit().putInt(key, preferences.getInt(key, 0) + 1).commit();
	}

	/** init之后为true */
	public static boolean isEnabled(Context context) {
		return preferences != null;
	}
}
