package com.jaldenia.module.remind;

import static com.jaldenia.module.remind.RemindTesting.next;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the alarms rest on: the next time for a given time of day and set of weekdays. */
@RunWith(RobolectricTestRunner.class)
public class NextAlarmTimeTest {

	private static long calculate(int hour, int minute, int days) {
		Alarm alarm = new Alarm();
		alarm.hour = hour;
		alarm.minutes = minute;
		alarm.daysOfWeek = new Alarm.DaysOfWeek(days);
		return Alarms.calculateAlarm(alarm);
	}

	@Test
	public void nextTimeFollowsTimeOfDayAndWeekdays() {
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		boolean[] none = new boolean[7];
		for (int day = 0; day < 7; day++) {
			boolean[] one = new boolean[7];
			one[day] = true;
			// a time already past today, and one still ahead (or tomorrow's when none is left today)
			assertEquals(next(hour, minute, one), calculate(hour, minute, 1 << day));
			assertEquals(next(23, 59, one), calculate(23, 59, 1 << day));
		}
		// no weekday: only once, at the next such time
		java.util.Arrays.fill(none, true);
		assertEquals(next(hour, minute, none), calculate(hour, minute, 0));
		assertEquals(next(0, 0, none), calculate(0, 0, 0));
		// Saturday and Sunday
		assertEquals(next(6, 45, false, false, false, false, false, true, true), calculate(6, 45, 0x60));
	}
}
