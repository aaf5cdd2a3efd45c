/*
 * Handles an alarm's due time. On a regular fire it loads the alarm and moves it to its next time
 * or disables it, unless takeSnooze returns true. It then reschedules the next alert, starts
 * AlarmKlaxon, opens AlarmAlertFullScreen and posts an ongoing notification keyed by the alarm id.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.utility.DatabaseHelper;

/**
 * AlarmManager 到点时收到广播：更新闹钟的下一次时间，开始响铃并打开全屏提醒。
 * action 为 cancel_snooze 时只取消该闹钟的延迟提醒。
 */
public class AlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "remind_alarm";

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra(Alarms.ALARM_ID, -1);
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Alarms.CANCEL_SNOOZE.equals(intent.getAction())) {
			Alarms.disableSnoozeAlert(context, id);
			// The notification id equals the alarm id, so this removes the notification posted
			// below for the same alarm.
			nm.cancel(id);
			Alarms.setNextAlert(context);
			return;
		}

		Alarm alarm = Alarms.getAlarm(context, id);
		if (alarm == null) {
			// No stored alarm for this id means nothing rings, but the next pending alert is still
			// scheduled.
			Alarms.setNextAlert(context);
			return;
		}
		// When takeSnooze returns true, the stored schedule is left unchanged and only the ringing
		// below happens.
		if (!Alarms.takeSnooze(context, id)) {
			if (alarm.daysOfWeek.isRepeatSet()) {
				// A repeating alarm keeps running, with its time moved to the next occurrence by
				// calculateAlarm.
				alarm.time = Alarms.calculateAlarm(alarm);
			} else {
				// 只响一次的闹钟响过后关闭，提醒列表也显示为关闭
				alarm.enabled = false;
				new DatabaseHelper(context).updateBooleanByColumn(false, "isUsing", alarm.id, "ID",
						S_RemindData.class);
			}
			Alarms.save(context, alarm);
		}
		// Called after save, so any reading of the stored alarms includes this update; snoozes
		// also pass through here.
		Alarms.setNextAlert(context);

		Intent ring = new Intent(context, AlarmKlaxon.class);
		ring.setAction(Alarms.ALARM_ALERT_ACTION);
		ring.putExtra(Alarms.ALARM_INTENT_EXTRA, alarm);
		context.startService(ring);

		Intent alert = new Intent(context, AlarmAlertFullScreen.class);
		alert.putExtra(Alarms.ALARM_INTENT_EXTRA, alarm);
		alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		context.startActivity(alert);

		// 离开全屏提醒后可从通知栏回到提醒界面，关闭提醒时按闹钟 id 取消
		PendingIntent content = PendingIntent.getActivity(context, alarm.id, alert,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		// Notification channels exist only from API 26; older systems use the builder without a
		// channel.
		if (Build.VERSION.SDK_INT >= 26) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒",
					NotificationManager.IMPORTANCE_HIGH));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		String label = alarm.getLabelOrDefault(context);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(label)
				.setContentText(Alarms.formatTime(context, java.util.Calendar.getInstance()) + " " + label)
				.setContentIntent(content).setFullScreenIntent(content, true).setOngoing(true);
		// Keyed by alarm.id, matching the nm.cancel(id) in the cancel_snooze branch.
		nm.notify(alarm.id, builder.build());
	}
}
