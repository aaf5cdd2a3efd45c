/*
 * Keeps reminder alarms in a private SharedPreferences file, one JSON string per alarm under
 * "alarm_" plus its id, and at most one pending snooze as an id and time pair. Each change saves
 * first and then calls setNextAlert. setNextAlert scans every stored alarm, rolls missed ones
 * forward, and picks the earliest enabled time, or the snooze if that comes sooner. It hands that
 * time to AlarmManager as a single broadcast to AlarmReceiver with request code 0, so each
 * schedule replaces the one before. takeSnooze lets the receiver tell a snooze ring from a regular
 * one.
 */
package com.jaldenia.module.remind;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.jaldenia.utility.ContextUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Map;

/**
 * 提醒闹钟的保存与调度：闹钟保存在 SharedPreferences 中(每个 id 一条 JSON)，
 * 所有启用的闹钟里最早的一次(或延迟提醒)交给 AlarmManager，到点由 AlarmReceiver 处理。
 */
public class Alarms {

	/** 响铃服务的 action */
	public static final String ALARM_ALERT_ACTION = "com.jaldenia.module.remind.ALARM_ALERT";
	/** 闹钟对象在 Intent 中的 key */
	public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
	/** 响铃超时后通知全屏提醒界面关闭 */
	public static final String ALARM_KILLED = "alarm_killed";
	/** 取消延迟提醒 */
	public static final String CANCEL_SNOOZE = "cancel_snooze";
	/**
	 * Extra key under which setNextAlert puts the id of the alarm the broadcast is for.
	 */
	static final String ALARM_ID = "alarm_id";

	private static final String PREFERENCES = "remind_alarms";
	private static final String KEY_PREFIX = "alarm_";
	/**
	 * There is a single snooze slot: a new snooze overwrites the old one, and -1 as the id means
	 * none is pending.
	 */
	private static final String SNOOZE_ID = "snooze_id";
	private static final String SNOOZE_TIME = "snooze_time";

	/**
	 * Application context remembered by every prefs call, so the ContentResolver overload of
	 * getAlarm can read preferences without a Context argument.
	 */
	private static Context sContext;

	private static SharedPreferences prefs(Context context) {
		sContext = context.getApplicationContext();
		return sContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** 新增一个闹钟，返回下一次响铃的时间 */
	public static long addAlarm(Context context, Alarm alarm) {
		// The ring time is always recomputed from hour, minutes and days, so any time the caller
		// set on the alarm is replaced.
		alarm.time = calculateAlarm(alarm);
		save(context, alarm);
		setNextAlert(context);
		return alarm.time;
	}

	/** 修改闹钟，返回下一次响铃的时间 */
	public static long setAlarm(Context context, Alarm alarm) {
		alarm.time = calculateAlarm(alarm);
		save(context, alarm);
		// A disabled alarm drops its pending snooze; otherwise setNextAlert would still schedule
		// the snooze.
		if (!alarm.enabled) {
			disableSnoozeAlert(context, alarm.id);
		}
		setNextAlert(context);
		return alarm.time;
	}

	/** 打开或关闭一个闹钟 */
	public static void enableAlarm(Context context, int id, boolean enabled) {
		Alarm alarm = getAlarm(context, id);
		if (alarm != null) {
			alarm.enabled = enabled;
			if (enabled) {
				// Enabling recomputes the time because the stored one may be long past; disabling
				// keeps the old time. An unknown id changes nothing but still reschedules.
				alarm.time = calculateAlarm(alarm);
			} else {
				disableSnoozeAlert(context, id);
			}
			save(context, alarm);
		}
		setNextAlert(context);
	}

	/** 删除一个闹钟 */
	public static void deleteAlarm(Context context, int id) {
		disableSnoozeAlert(context, id);
		// The entry is removed before rescheduling so that setNextAlert no longer finds it.
		prefs(context).edit().remove(KEY_PREFIX + id).commit();
		setNextAlert(context);
	}

	/** 按 id 取闹钟，已删除时返回 null */
	public static Alarm getAlarm(ContentResolver contentResolver, int id) {
		// Falls back to ContextUtil's context when no prefs call has stored one yet.
		Context context = sContext != null ? sContext : ContextUtil.getInstance().getContext();
		return getAlarm(context, id);
	}

	static Alarm getAlarm(Context context, int id) {
		String json = prefs(context).getString(KEY_PREFIX + id, null);
		return json == null ? null : fromJson(json);
	}

	/** 下一次响铃的时间；alarm 为 null 时返回 0 */
	public static long calculateAlarm(Alarm alarm) {
		if (alarm == null) {
			return 0;
		}
		// Example: at 08:30 an alarm for 07:00 gives today 07:00, which is not after now, so it
		// moves to tomorrow 07:00. It then moves on by the days daysOfWeek.getNextAlarm returns
		// for that date. A time equal to now also counts as past.
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, alarm.hour);
		c.set(Calendar.MINUTE, alarm.minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		if (c.getTimeInMillis() <= now) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.add(Calendar.DAY_OF_YEAR, alarm.daysOfWeek.getNextAlarm(c));
		return c.getTimeInMillis();
	}

	/** 提示距离响铃还有多久 */
	public static void popAlarmSetToast(Context context, long timeInMillis) {
		if (timeInMillis <= 0) {
			return;
		}
		// Integer division drops seconds. Example: 26h 5m 40s gives days 1, hours 2, minutes 5, so
		// the toast reads "提醒已设定在1天2小时5分钟后". Anything under a minute shows "1分钟内", and exactly 2h
		// shows "2小时" with no minutes.
		long delta = timeInMillis - System.currentTimeMillis();
		long hours = delta / (1000 * 60 * 60);
		long minutes = delta / (1000 * 60) % 60;
		long days = hours / 24;
		hours = hours % 24;
		StringBuilder text = new StringBuilder("提醒已设定在");
		if (days > 0) {
			text.append(days).append("天");
		}
		if (hours > 0) {
			text.append(hours).append("小时");
		}
		if (days == 0 && hours == 0 && minutes == 0) {
			text.append("1分钟内");
		} else if (minutes > 0) {
			text.append(minutes).append("分钟");
		}
		text.append("后");
		Toast.makeText(context, text.toString(), Toast.LENGTH_LONG).show();
	}

	/** 记下延迟提醒，到时再响一次 */
	public static void saveSnoozeAlert(Context context, int id, long time) {
		prefs(context).edit().putInt(SNOOZE_ID, id).putLong(SNOOZE_TIME, time).commit();
		setNextAlert(context);
	}

	/** 取消该闹钟的延迟提醒 */
	static void disableSnoozeAlert(Context context, int id) {
		SharedPreferences p = prefs(context);
		// Clears the snooze only when it belongs to this alarm; another alarm's snooze stays.
		if (p.getInt(SNOOZE_ID, -1) == id) {
			p.edit().remove(SNOOZE_ID).remove(SNOOZE_TIME).commit();
		}
	}

	/** 到点的是该闹钟的延迟提醒时取消记录并返回 true */
	static boolean takeSnooze(Context context, int id) {
		SharedPreferences p = prefs(context);
		// A snooze counts as due up to one minute before its time. Example: a snooze at 10:05:00
		// checked at 10:04:30 returns true and is cleared. A false result leaves the record in
		// place.
		if (p.getInt(SNOOZE_ID, -1) == id && p.getLong(SNOOZE_TIME, 0) <= System.currentTimeMillis() + 60 * 1000) {
			p.edit().remove(SNOOZE_ID).remove(SNOOZE_TIME).commit();
			return true;
		}
		return false;
	}

	public static String formatTime(Context context, Calendar c) {
		return (String) DateFormat.format(DateFormat.is24HourFormat(context) ? "kk:mm" : "h:mm aa", c);
	}

	/**
	 * 把最早要响的闹钟交给 AlarmManager；没有时取消。错过的闹钟(早于现在一分钟以上)改到下一次。
	 */
	public static void setNextAlert(Context context) {
		SharedPreferences p = prefs(context);
		long now = System.currentTimeMillis();
		Alarm next = null;
		for (Map.Entry<String, ?> entry : p.getAll().entrySet()) {
			if (!entry.getKey().startsWith(KEY_PREFIX)) {
				continue;
			}
			Alarm alarm = fromJson((String) entry.getValue());
			if (alarm == null || !alarm.enabled) {
				continue;
			}
			// A time less than a minute old is kept, so an alarm ringing right now is still
			// chosen. At 07:00:30 an alarm set for 07:00:00 stays as it is; at 07:01:01 it is
			// moved to its next occurrence and saved.
			if (alarm.time < now - 60 * 1000) {
				alarm.time = calculateAlarm(alarm);
				save(context, alarm);
			}
			if (next == null || alarm.time < next.time) {
				next = alarm;
			}
		}
		int snoozeId = p.getInt(SNOOZE_ID, -1);
		long snoozeTime = p.getLong(SNOOZE_TIME, 0);
		// The snooze wins only if it is earlier than the earliest alarm and its alarm still
		// exists. If that alarm was deleted, the regular choice stands.
		if (snoozeId != -1 && (next == null || snoozeTime < next.time)) {
			Alarm snoozed = getAlarm(context, snoozeId);
			if (snoozed != null) {
				snoozed.time = snoozeTime;
				next = snoozed;
			}
		}

		// 请求码 0、无 action，与 AlarmAlertFullScreen 中魅族机型的取消相同
		Intent intent = new Intent(context, AlarmReceiver.class);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (next == null) {
			// Cancels by matching the same component and request code; the alarm id extra plays no
			// part in matching.
			am.cancel(PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
			return;
		}
		intent.putExtra(ALARM_ID, next.id);
		// FLAG_UPDATE_CURRENT rewrites the ALARM_ID extra of any existing PendingIntent with the
		// same request code.
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Android 12 起准时闹钟需要 SCHEDULE_EXACT_ALARM 权限，没有时退回普通闹钟
		if (Build.VERSION.SDK_INT >= 19 && (Build.VERSION.SDK_INT < 31 || am.canScheduleExactAlarms())) {
			am.setExact(AlarmManager.RTC_WAKEUP, next.time, sender);
		} else {
			am.set(AlarmManager.RTC_WAKEUP, next.time, sender);
		}
	}

	static void save(Context context, Alarm alarm) {
		prefs(context).edit().putString(KEY_PREFIX + alarm.id, toJson(alarm)).commit();
	}

	private static String toJson(Alarm alarm) {
		JSONObject o = new JSONObject();
		try {
			o.put("id", alarm.id);
			o.put("enabled", alarm.enabled);
			o.put("hour", alarm.hour);
			o.put("minutes", alarm.minutes);
			// The weekday set is stored as its coded int and rebuilt through the DaysOfWeek(int)
			// constructor in fromJson.
			o.put("days", alarm.daysOfWeek.getCoded());
			o.put("time", alarm.time);
			o.put("vibrate", alarm.vibrate);
			// A null label or alert is stored as "". fromJson turns an empty alert back into null,
			// but the label stays "".
			o.put("label", alarm.label == null ? "" : alarm.label);
			o.put("alert", alarm.alert == null ? "" : alarm.alert.toString());
			o.put("uid", alarm.uid);
			o.put("type", alarm.type);
			o.put("nap", alarm.nap);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return o.toString();
	}

	private static Alarm fromJson(String json) {
		try {
			// A missing key or a wrong type makes this return null. setNextAlert then skips the
			// alarm and getAlarm reports it as absent.
			JSONObject o = new JSONObject(json);
			Alarm alarm = new Alarm();
			alarm.id = o.getInt("id");
			alarm.enabled = o.getBoolean("enabled");
			alarm.hour = o.getInt("hour");
			alarm.minutes = o.getInt("minutes");
			alarm.daysOfWeek = new Alarm.DaysOfWeek(o.getInt("days"));
			alarm.time = o.getLong("time");
			alarm.vibrate = o.getBoolean("vibrate");
			alarm.label = o.getString("label");
			String alert = o.getString("alert");
			alarm.alert = alert.length() == 0 ? null : Uri.parse(alert);
			alarm.uid = o.getInt("uid");
			alarm.type = o.getInt("type");
			alarm.nap = o.getInt("nap");
			return alarm;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
