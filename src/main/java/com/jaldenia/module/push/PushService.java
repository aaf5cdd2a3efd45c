/*
 * Starts the push flow. On creation it asks the server for a device tag when none is stored yet,
 * then registers PushBroadcastReceiver for minute ticks and date changes. The receiver lives
 * exactly as long as the service.
 */
package com.jaldenia.module.push;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import app.data.PushGudidManager;

import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.EventManager;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;

/**
 * 推送服务：第一次运行时向服务器领取本机的 gudid，之后每分钟(TIME_TICK)和日期变化时
 * 由 PushBroadcastReceiver 查询推送消息并发通知。TIME_TICK 只能动态注册。
 */
public class PushService extends Service {

	private PushBroadcastReceiver pushReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before the request below is dispatched, so ContextUtil is set up with the
		// application first.
		ContextUtil.getInstance(getApplication());
		// 本地还没有 gudid 时先领取，GudidCallback 会存入数据库
		if (PushGudidManager.getInstance().readGudid() == null) {
			EventManager.getInstance().DispatchEvent(
					new RequestEvent(EventCode.isFirstGetOnlyTag, URLLoadingState.NO_SHOW));
		}
		pushReceiver = new PushBroadcastReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		// Registered here and unregistered in onDestroy, so each service instance holds exactly
		// one registration.
		registerReceiver(pushReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate again and re-registers the receiver.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(pushReceiver);
		super.onDestroy();
	}
}
