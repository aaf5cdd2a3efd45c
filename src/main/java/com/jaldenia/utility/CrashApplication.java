/*
 * Installs a process-wide handler for uncaught exceptions. Once init has made it the default
 * handler, a crash starts a CrashNoticeThread, sends the full stack trace text to
 * StatisticsManager, waits, and then asks AppManager to exit with the context saved by init.
 */
package com.jaldenia.utility;

import android.content.Context;

import app.data.StatisticsManager;

import com.jaldenia.manager.AppManager;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：提示用户，上报错误信息，然后退出应用
 */
public class CrashApplication implements Thread.UncaughtExceptionHandler {

	private static CrashApplication instance;

	private Context context;

	private CrashApplication() {
	}

	/**
	 * Creates the single instance lazily on the first call.
	 */
	public static CrashApplication getInstance() {
		if (instance == null) {
			instance = new CrashApplication();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Replaces any earlier default handler without keeping it, so no other handler sees the
		// crash.
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		new CrashNoticeThread(this).start();
		StringWriter writer = new StringWriter();
		ex.printStackTrace();
		// The trace is written into a StringWriter, so the whole trace, including its cause chain,
		// becomes one string for the report.
		ex.printStackTrace(new PrintWriter(writer));
		StatisticsManager.getInstance().sendAppError(writer.toString());
		try {
			// 留时间给提示和上报
			Thread.sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		AppManager.getAppManager().AppExit(context);
	}
}
