/*
 * Holds one alarm, turns it into a line of comma-separated text and back, and decides on each poll
 * whether it fires. Serialize writes fifteen fields in a fixed order, and UnSerialize reads them
 * back by position. isTimeout has two cases. A weekly alarm compares the current time of day with
 * time and records perRunTime. Any other alarm compares absolute times, then either moves time on
 * by Interval or removes itself through AlarmMgr.DelAlarm.
 */
package com.ZenmeNo.Alarm;

import android.util.Log;

import com.ZenmeNo.KKService;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

public class AlarmData {
	public static final int WEEK_NUM = 7;

	public int id;// 闹钟id
	public long time;// 时间
	public String title;// 闹钟提示标题
	public String context;// 闹钟提示内容
	public boolean isLoop;// 是否执行循环
	public long Interval;// 循环的时间间隔
	/**
	 * Index 0 is Sunday through 6 for Saturday, matching DAY_OF_WEEK minus one in isTimeout;
	 * Serialize reads all seven entries.
	 */
	public Vector<Boolean> week = new Vector<Boolean>(WEEK_NUM);// 每周定时闹钟的一周日志
	public Boolean isWeekLoop;// 是否执行每周循环
	public long perRunTime = 0;// 上一次执行一次时的时间点

	static Calendar cal = Calendar.getInstance();

	public String Serialize() {
		String result = "";
		result += String.valueOf(id) + "," + String.valueOf(time) + "," + title + "," + context + "," + String.valueOf(isLoop) + "," + String.valueOf(Interval);
		for (int i = 0; i < WEEK_NUM; i++) {
			result += "," + week.get(i).toString();
		}
		result += "," + isWeekLoop.toString();
		result += "," + String.valueOf(perRunTime);
		return result;
	}

	public void UnSerialize(String context) {
		// Each comma starts a new field, so a title or context containing a comma shifts every
		// later index.
		String[] cdata = context.split(",");
		this.id = Integer.valueOf(cdata[0]);
		this.time = Long.valueOf(cdata[1]);
		this.title = cdata[2];
		this.context = cdata[3];
		this.isLoop = Boolean.valueOf(cdata[4]);
		this.Interval = Long.valueOf(cdata[5]);
		for (int i = 0; i < WEEK_NUM; i++) {
			this.week.add(i, Boolean.valueOf(cdata[i + 6]));
		}
		this.isWeekLoop = Boolean.valueOf(cdata[13]);
		this.perRunTime = Long.valueOf(cdata[14]);
	}

	// 是否到了调用时间
	public boolean isTimeout(long curTime) {
		boolean result = false;
		Date date = new Date(curTime);
		Date weekDate = new Date();
		Date alarm = new Date(this.time);
		KKService.setDefaulTimeZone();

		// weekDate keeps only the current hour, minute and second on the epoch day, so a weekly
		// time must be a time of day in that same form; at 08:30:00 an alarm set for 08:00 on that
		// day compares as earlier.
		weekDate.setTime(0);
		weekDate.setHours(date.getHours());
		weekDate.setMinutes(date.getMinutes());
		weekDate.setSeconds(date.getSeconds());

		cal = Calendar.getInstance();
		cal.setTimeInMillis(curTime);
		// DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so w runs 0 to 6; Wednesday gives 3.
		int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

		if (w < 0) {
			w = 0;
		}
		Log.i("kk", "现在是星期" + w);

		if (this.isWeekLoop) {
			if (this.week.get(w)) {
				Log.i("kk", "执行周期闹钟");
				Log.i("kk", weekDate.getTime() + "     :::::::     " + alarm.getTime());

				// isRun blocks a second firing on the same day of the month as perRunTime.
				if (weekDate.getTime() > alarm.getTime() && !isRun()) {
					Log.i("kk", "闹钟id:" + this.id);
					result = true;
					this.perRunTime = curTime;
				}
			}
		} else {
			Log.i("kk", "执行间隔闹钟：" + this.time);

			if (this.time <= curTime) {
				result = true;
				// 执行完闹钟处理
				if (this.isLoop) {
					// The next firing counts from this poll, not the old time: an Interval of
					// 60000 polled at T gives T+60000.
					this.time = curTime + this.Interval;
				} else {
					AlarmMgr.DelAlarm(this);
				}
			}
		}

		return result;
	}

	private boolean isRun() {
		boolean result = false;
		Date date = new Date(System.currentTimeMillis());
		Date alarm = new Date(this.perRunTime);

		// Only the day of the month is compared, using the current clock rather than the poll time
		// passed to isTimeout.
		if (alarm.getDate() == date.getDate()) {
			result = true;
		}

		return result;
	}
}
