/*
 * A single shared helper for posting notifications. init gets the NotificationManager, creates the
 * push channel on API 26 and above, and starts a fresh Notification.Builder. Callers then fill
 * that builder, optionally through getIntent and createLayout, and post it with show. Every later
 * call uses the context, manager and builder from the most recent init, so one notification is
 * built at a time between init and show.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

/**
 * 通知栏消息：init后用getBuilder填写内容，show(id)发出
 */
public class NotificationHelper {

	private static final String CHANNEL_ID = "push";

	/** Intent中订单号的键，由getIntent放入，订单详情页读取 */
	public static final String EXTRA_ORDER_SN = "order_sn";

	private static NotificationHelper instance;

	private Context context;
	private NotificationManager manager;
	private Notification.Builder builder;

	private NotificationHelper() {
	}

	public static NotificationHelper getInstance() {
		if (instance == null) {
			instance = new NotificationHelper();
		}
		return instance;
	}

	/** 每条通知调用一次，开始一个新的Builder */
	public NotificationHelper init(Context context) {
		this.context = context;
		manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= 26) {
			// Creating a channel again with an existing id does not reset the user's settings for
			// that channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		return this;
	}

	public Notification.Builder getBuilder() {
		return builder;
	}

	/** 点击通知时打开cls */
	public PendingIntent getIntent(Class cls) {
		// Uses request code 0 and a null order number, so every intent made this way shares
		// request code 0.
		return getIntent(cls, 0, null);
	}

	/** 点击通知时打开cls，带上这条通知的订单号；requestCode不同的通知各有自己的Intent */
	public PendingIntent getIntent(Class cls, int requestCode, String orderSn) {
		Intent intent = new Intent(context, cls);
		// NEW_TASK is needed to start an activity from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_ORDER_SN, orderSn);
		// Extras play no part in matching pending intents. With FLAG_UPDATE_CURRENT, two
		// notifications that open the same class with the same requestCode both carry the latest
		// order number, which is why distinct request codes matter.
		return PendingIntent.getActivity(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	/** 用布局layoutId作通知的内容视图 */
	public RemoteViews createLayout(int layoutId) {
		RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
		// The RemoteViews replace the builder's standard content; filling the returned views
		// changes what the notification shows.
		builder.setContent(views);
		return views;
	}

	public void show(int id) {
		// Posting again with the same id replaces the notification already shown under that id.
		manager.notify(id, builder.build());
	}
}
