/*
 * Shows a crash toast on a new thread, giving it a Looper that loop() then keeps running.
 */
package com.jaldenia.utility;

import android.os.Looper;

class CrashNoticeThread extends Thread {
	CrashNoticeThread(CrashApplication crashHandler) {
		owner = crashHandler;
	}

	final CrashApplication owner;
	
	@Override
	public void run() {
		Looper.prepare();
		ToastUtil.showToast("很抱歉,程序出现异常,即将退出");
		Looper.loop();
	}
}
