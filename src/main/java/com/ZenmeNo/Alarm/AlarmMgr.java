/*
 * Keeps the alarm list in a static Vector, loaded from FileStream on first use and written back
 * after each change. update is the poll. It checks every alarm with isTimeout, saves the list,
 * then launches a fixed external activity with the alarm id and wakes the screen. AddAlarm and
 * DelAlarm change the list and save it. Each public entry point loads the list first if it is
 * still null, so any of them may be called first.
 */
package com.ZenmeNo.Alarm;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.ZenmeNo.KKService;
import com.ZenmeNo.Screen.Screen;

import java.util.Date;
import java.util.Vector;

public class AlarmMgr {
	private static final int E_NOT_FIND = -1;
	private static Vector<AlarmData> _alarmList;

	// 执行执行轮询
	public static void update() {
		// Read once so every alarm in one pass is judged against the same instant.
		Long currentTime = System.currentTimeMillis();
		if (_alarmList == null) {
			_alarmList = new Vector<AlarmData>();
			_alarmList.addAll(ReadAlarm());
		}
		int len = _alarmList.size();
		Log.i("kk", "现在拥有闹钟个数:" + len);
		// size() is re-read on each pass because a one-shot alarm removes itself through DelAlarm
		// inside isTimeout, shrinking the list.
		for (int i = 0; i < _alarmList.size(); i++) {
			AlarmData data = _alarmList.get(i);
			// isTimeout may move data.time or set perRunTime on the shared entry, which is then
			// written, so a restarted service does not fire it again.
			if (data.isTimeout(currentTime)) {
				Log.i("AlarmMSG", "执行一个alarm");
				WriteAlarm(_alarmList);

				Intent _activityIntent = new Intent();

				final ComponentName componentName = new ComponentName("air.com.jaldenia.JaldeNia", "air.com.jaldenia.JaldeNia.AppEntry");

				if (_activityIntent == null) {
					Log.i("kk111", "获取不了PakcageManager   " + KKService.AIR_ClassName);
				} else {
					Log.i("kk111", "1PakcageManager   " + _activityIntent.toString());
					// The id is passed as a String extra named "AlarmID".
					_activityIntent.putExtra("AlarmID", String.valueOf(data.id));

					_activityIntent.setComponent(componentName);
					_activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Log.i("kk111", "12312   " + KKService.context);
					try {
						// A failed launch is caught so the loop goes on to the remaining alarms.
						KKService.context.startActivity(_activityIntent);
						Screen.Wakeup();
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i("kk111", "执行完毕   " + _activityIntent.toString());
				}
			}
		}
	}

	// 添加一个闹钟
	public static boolean AddAlarm(AlarmData data) {
		boolean result;
		long curTime = System.currentTimeMillis();
		Date date = new Date();
		Date curWeek = new Date();
		// curWeek is the current hour and minute, with seconds zero, on the epoch day, the same
		// form isTimeout uses for weekly alarms.
		curWeek.setTime(0);
		curWeek.setHours(date.getHours());
		curWeek.setMinutes(date.getMinutes());

		// A weekly alarm whose time of day has already passed today is marked as run today, so
		// isRun holds it until another day.
		if (data.isWeekLoop && curWeek.getTime() > data.time) {
			data.perRunTime = curTime;
		} else if (data.isLoop && curTime > data.time) {
			// Steps forward until past now: time 1000, Interval 300, now 1700 gives 1300, 1600,
			// then stops at 1900. A positive Interval is needed for this loop to end.
			while (data.time <= curTime) {
				data.time += data.Interval;
			}
		}
		if (_alarmList == null) {
			_alarmList = new Vector<AlarmData>();
			_alarmList.addAll(ReadAlarm());
		}
		// Vector.add returns true, so the list is written after every add.
		result = _alarmList.add(data);
		if (result) {
			WriteAlarm(_alarmList);
		}
		return result;
	}

	// 删除一个闹钟
	public static boolean DelAlarm(AlarmData data) {
		boolean result = false;
		if (_alarmList == null) {
			_alarmList = new Vector<AlarmData>();
			_alarmList.addAll(ReadAlarm());
		}
		// Returns the index of the first match or E_NOT_FIND, in which case nothing is removed or
		// written.
		int pos = searchAlarm(data);
		if (E_NOT_FIND != pos) {
			_alarmList.remove(pos);
			WriteAlarm(_alarmList);
			result = true;
		}
		return result;
	}

	private static int searchAlarm(AlarmData data) {
		int result = E_NOT_FIND;
		if (_alarmList != null) {
			int len = _alarmList.size();
			for (int i = 0; i < len; i++) {
				AlarmData curData = _alarmList.get(i);
				// The first entry with the same id matches. Otherwise it needs equal isLoop and
				// Interval and equal title and context text.
				if (curData.id == data.id || curData.isLoop == data.isLoop && curData.context.equals(data.context) && curData.title.equals(data.title) && curData.Interval == data.Interval) {
					result = i;
					break;
				}
			}
		} else {
			Log.i("kk111", "_alarmList为空");
		}
		return result;
	}

	// 写入闹钟
	public static void WriteAlarm(Vector<AlarmData> list) {
		try {
			// Write errors are swallowed, so the in-memory list can differ from the file.
			FileStream.writeFile(Serialize(list));
		} catch (Exception e) {
		}
	}

	// 读取闹钟
	public static Vector<AlarmData> ReadAlarm() {
		// Returns an empty list on a read failure; records that cannot be parsed are skipped.
		Vector<AlarmData> result = new Vector<AlarmData>();
		try {
			result = UnSerialize(FileStream.readFile());
		} catch (Exception e) {
		}
		return result;
	}

	// 序列化成为String
	public static String Serialize(Vector<AlarmData> list) {
		String result = "";
		int len = list.size();
		for (int i = 0; i < len; i++) {
			result += list.get(i).Serialize() + "\n";
		}
		return result;
	}

	// 反序列化
	public static Vector<AlarmData> UnSerialize(String context) {
		Vector<AlarmData> result = new Vector<AlarmData>();

		// An empty or malformed line throws inside AlarmData.UnSerialize and is skipped, so empty
		// file content yields an empty list.
		String[] list = context.split("\n");
		int len = list.length;
		for (int i = 0; i < len; i++) {
			AlarmData data = new AlarmData();
			try {
				data.UnSerialize(list[i]);
			} catch (Exception e) {
				continue;
			}
			result.add(data);
		}

		return result;
	}
	
	public static String GetAlarmListString()
	{
		// The same lazy load as in the other entry points, so this works before any poll.
		if (_alarmList == null) {
			_alarmList = new Vector<AlarmData>();
			_alarmList.addAll(ReadAlarm());
		}
		return Serialize(_alarmList);
	}
}
