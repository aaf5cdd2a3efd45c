/*
 * Forwards the Back key, on press rather than release, from any dialog it is attached to, to the
 * activity that AppManager reports as current.
 */
package com.jaldenia.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.jaldenia.manager.AppManager;

/**
 * 在dialog上添加了一个back点击的监听
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				Activity ac = AppManager.getAppManager().currentActivity();
				if (ac != null) {
					ac.onBackPressed();
				}
				break;
			default:
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the dialog still handles Back itself.
		return false;
	}

}
