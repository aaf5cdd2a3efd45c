/*
 * A started service that polls every half second on a Handler. When the app is in the background
 * and overlays are allowed, it shows FloatWindowManager's small window; when the app is back in
 * front, it hides both windows. The polling runnable reposts itself after each run and is removed
 * on every new start and on destroy.
 */
package com.jaldenia.module.floatwindow;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.jaldenia.manager.FloatWindowManager;

import java.util.List;

/**
 * 悬浮窗服务：应用退到后台时显示小悬浮窗，回到前台时收起悬浮窗。每半秒检查一次。
 */
public class FloatWindowService extends Service {

	private static final long CHECK_INTERVAL = 500;

	private final Handler handler = new Handler();
	private final Runnable check = new Runnable() {
		public void run() {
			Context context = getApplicationContext();
			boolean foreground = isAppForeground();
			// The isShowing check keeps the small window from being added again on every tick
			// while the app stays in the background.
			if (!foreground && !FloatWindowManager.isShowing() && canDrawOverlays()) {
				FloatWindowManager.showSmallWindow(context);
			} else if (foreground && FloatWindowManager.isShowing()) {
				FloatWindowManager.hideBigWindow(context);
				FloatWindowManager.hideSmallWindow(context);
			}
			// The runnable reschedules itself after every run, whichever branch was taken.
			handler.postDelayed(this, CHECK_INTERVAL);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing the runnable before posting it keeps repeated start commands from running
		// several polling loops at once.
		handler.removeCallbacks(check);
		handler.post(check);
		// START_STICKY asks the system to recreate the service if it is killed, and the recreated
		// service starts polling again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	/** 本应用的界面是否在前台 */
	private boolean isAppForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Only the process named after the package counts. Any importance other than
			// foreground, or no such process at all, counts as background.
			if (info.processName.equals(getPackageName())) {
				return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}

	/** Android 6.0 起显示悬浮窗需要用户在设置中允许 */
	private boolean canDrawOverlays() {
		// Below API 23, no runtime check is needed because the overlay permission is granted at
		// install.
		return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this);
	}
}
