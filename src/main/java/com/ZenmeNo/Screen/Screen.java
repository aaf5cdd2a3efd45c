/*
 * Turns the screen on when an alarm fires, using KKService's context; without that context the
 * call only logs.
 */
package com.ZenmeNo.Screen;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

import com.ZenmeNo.KKService;

/**
 * 闹钟响起时点亮屏幕
 */
public class Screen {
	/**
	 * Ten seconds in milliseconds, passed to acquire as the timeout after which the lock releases
	 * itself.
	 */
	private static final long WAKE_TIME = 10 * 1000;

	// 点亮屏幕,10秒后自动释放
	@SuppressWarnings("deprecation")
	public static void Wakeup() {
		if (KKService.context == null) {
			Log.i("kk", "没有Context,无法唤醒屏幕");
			return;
		}
		PowerManager pm = (PowerManager) KKService.context.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it lit
		// briefly after the lock is released.
		PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "kk:Screen");
		wakeLock.acquire(WAKE_TIME);
	}
}
