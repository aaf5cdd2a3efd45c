/*
 * Exercises the water reminder's multi-time page. Starting from the page's default times, it adds
 * one time with btnAddMany, deletes another and saves, then checks for one Alarms entry per
 * remaining time at ids ID, ID+1 and ID+2, with none after them. It then reopens the saved record
 * through setPendingRemind and tries to delete all three times. The page keeps the last one, and
 * saving leaves only its alarm in Alarms and AlarmManager. deleteTime finds a row by its shown
 * time after laying the list out, because an unlaid ListView has no child rows.
 */
package com.jaldenia.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A water reminder with several times a day sets one alarm per time; a removed time loses its alarm; the last time stays. */
@RunWith(RobolectricTestRunner.class)
public class WaterMedicineReminderTest {

	/** Clicks the delete button of the time row showing the time. */
	private static void deleteTime(TakeRemindActivity page, String time) {
		// Laid out again on each call, because every delete changes the rows.
		ListView list = RemindTesting.laidOut((ListView) page.findViewById(R.id.listview_remind));
		// Only the rows currently laid out are searched; with 480 px width and up to 2000 px
		// height, these few rows all fit.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (((TextView) row.findViewById(R.id.tvTime)).getText().toString().equals(time)) {
				((ViewGroup) row).findViewById(R.id.btnDelete).performClick();
				// Lets the list refresh before the next lookup or save.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A missing time fails the test instead of silently clicking nothing.
		throw new AssertionError("no time row " + time);
	}

	private static Alarm alarm(int id) {
		return Alarms.getAlarm(RuntimeEnvironment.getApplication(), id);
	}

	@Test
	public void eachTimeHasItsAlarmAndRemovedTimesLoseTheirs() throws Exception {
		RemindTesting.login(2301);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((View) main.findViewById(R.id.image2).getParent()).performClick();
		RemindTesting.alarms();
		main.findViewById(R.id.ll_heshui).performClick();
		TakeRemindActivity page = Robolectric.buildActivity(TakeRemindActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// The saved times below show that the defaults held 09:00, 12:00 and 18:00.
		page.findViewById(R.id.btnAddMany).performClick(); // 19:00, an hour after the last
		deleteTime(page, "12:00");
		page.findViewById(R.id.ll_add).performClick();

		List<S_RemindData> saved = RemindManager.getInstance().loadUserReminds();
		assertEquals(1, saved.size());
		S_RemindData water = saved.get(0);
		assertEquals(1, water.type);
		// Every time, the last included, ends in two spaces; split("  ") drops the trailing empty
		// string and yields exactly three times.
		assertEquals("09:00  18:00  19:00  ", water.times);
		for (int i = 0; i < 3; i++) {
			// Pads each field to two digits, so hour 9 and minute 0 give "09:00", matching the
			// times string.
			assertEquals(water.times.split("  ")[i], String.format("%02d:%02d", alarm(water.ID + i).hour, alarm(water.ID + i).minutes));
		}
		// No fourth alarm follows the three times.
		assertNull(alarm(water.ID + 3));
		// AlarmManager holds the earliest of them
		assertEquals(Math.min(RemindTesting.next(9, 0, RemindTesting.EVERY_DAY), Math.min(RemindTesting.next(18, 0,
				RemindTesting.EVERY_DAY), RemindTesting.next(19, 0, RemindTesting.EVERY_DAY))), RemindTesting.nextAlarm());

		// edit it: down to 18:00 only; the last time cannot be removed
		RemindManager.getInstance().setPendingRemind(water);
		// Built with no intent, so the page edits the record given to setPendingRemind.
		page = Robolectric.buildActivity(TakeRemindActivity.class).setup().get();
		deleteTime(page, "09:00");
		deleteTime(page, "19:00");
		// The last remaining row cannot be removed, so this delete leaves the count at 1.
		deleteTime(page, "18:00");
		assertEquals(1, ((ListView) page.findViewById(R.id.listview_remind)).getAdapter().getCount());
		page.findViewById(R.id.ll_add).performClick();
		saved = RemindManager.getInstance().loadUserReminds();
		assertEquals(1, saved.size());
		assertEquals("18:00  ", saved.get(0).times);
		// The remaining alarm sits at the saved record's ID, which the checks below do not assume
		// equals water.ID.
		Alarm only = alarm(saved.get(0).ID);
		assertEquals(18, only.hour);
		assertNull(alarm(saved.get(0).ID + 1));
		// Each of the original three alarm ids must be empty unless the saved record reuses it.
		for (int i = 0; i < 3; i++) {
			if (water.ID + i != saved.get(0).ID) {
				assertNull(alarm(water.ID + i));
			}
		}
		assertNotNull(only);
		assertEquals(RemindTesting.next(18, 0, RemindTesting.EVERY_DAY), RemindTesting.nextAlarm());
	}
}
