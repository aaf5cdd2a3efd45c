/*
 * Stores string settings by key in a private SharedPreferences file, shared through one instance
 * that is created on first use.
 */
package com.jaldenia.Config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用设置:按key存取字符串,保存在SharedPreferences中
 */
public class AppSettings {

	private static final String PREF_NAME = "app_settings";
	private static AppSettings instance;
	private SharedPreferences preferences;

	private AppSettings(Context context) {
		// Using the application context means the instance does not hold on to the Activity or
		// Service that first asked for it.
		preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The method is synchronized so that two first calls cannot create two instances. The context
	 * passed on any later call is ignored.
	 */
	public static synchronized AppSettings getInstance(Context context) {
		if (instance == null) {
			instance = new AppSettings(context);
		}
		return instance;
	}

	/** 没有保存过的key返回null */
	public String get(String key) {
		return preferences.getString(key, null);
	}

	public void set(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is stored by the time
		// set returns.
		preferences.edit().putString(key, value).commit();
	}
}
