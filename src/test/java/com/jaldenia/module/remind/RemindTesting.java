package com.jaldenia.module.remind;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.jaldenia.manager.AppConstants;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.utility.ContextUtil;

import java.util.Calendar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the reminder tests share: a logged-in user, the next due time, the alarm set in AlarmManager. */
final class RemindTesting {

	private RemindTesting() {
	}

	static void login(int uid) {
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		S_UserData user = new S_UserData();
		user.uid = uid;
		user.username = "1390013" + uid;
		AppConstants.store.setUserData(user);
	}

	/** The next time at hour:minute on one of the days (index 0 Monday ... 6 Sunday), counted day by day. */
	static long next(int hour, int minute, boolean... days) {
		Calendar c = Calendar.getInstance();
		long now = c.getTimeInMillis();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		while (c.getTimeInMillis() <= now || !days[(c.get(Calendar.DAY_OF_WEEK) + 5) % 7]) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		return c.getTimeInMillis();
	}

	static final boolean[] EVERY_DAY = { true, true, true, true, true, true, true };

	static ShadowAlarmManager alarms() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	/** Lays the list out as the screen would, so that its rows exist. */
	static ListView laidOut(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		return list;
	}

	/** When AlarmManager will next wake the app, or 0 when nothing is set. */
	static long nextAlarm() {
		ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
		return next == null ? 0 : next.triggerAtTime;
	}
}
