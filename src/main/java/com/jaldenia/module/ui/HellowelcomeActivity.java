/*
 * Reads the first-launch flag and passes it, with this page, to SplashTask. goGuide and goHome
 * each finish this page after starting the next one.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.content.SharedPreferences;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SplashTask;

/**
 * 闪屏页:第一次启动进入引导页,之后直接进入首页
 */
@InjectView(R.layout.splash)
public class HellowelcomeActivity extends BaseControl {

	private static final String SHAREDPREFERENCES_NAME = "first_pref";

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
	}

	@Override
	protected void onRequest() {
		SharedPreferences preferences = getSharedPreferences(SHAREDPREFERENCES_NAME, MODE_PRIVATE);
		// The default true makes a fresh install, with no stored value, count as a first launch.
		// Nothing here sets it to false.
		boolean isGuide = preferences.getBoolean("isFirstInAPPBootPage", true);
		new SplashTask(this, isGuide).execute(new Void[0]);
	}

	public void goGuide() {
		startActivity(new Intent(this, GuideActivity.class));
		// Finishing keeps Back from returning to the splash.
		finish();
	}

	public void goHome() {
		PageNavigator.startMainActivity(this);
		finish();
	}

	@Override
	public void refreshUI() {
	}
}
