/*
 * Stores a medicine reminder the way TakeRemindActivity leaves it: one RemindManager record plus
 * one Alarms entry per time. It then works the main screen's reminder list. The row's switch must
 * change both the record's isUsing flag and the alarm in AlarmManager. A long press followed by
 * the confirm must remove the record and its alarms, and then show the empty-list view. The
 * expected trigger is whichever of 08:00 and 20:00 comes sooner from now.
 */
package com.jaldenia.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user's reminders are listed; the switch turns one off and on again; a long press deletes it after confirming. */
@RunWith(RobolectricTestRunner.class)
public class ReminderListTest {

	@Test
	public void switchCancelsAndSetsAgainAndLongPressDeletes() throws Exception {
		RemindTesting.login(2401);
		// a medicine reminder as TakeRemindActivity leaves it: the record and one alarm per time
		S_RemindData pills = new S_RemindData();
		// The alarm ids are the record ID plus the time's index, 40 and 41, the same ID+i pattern
		// the water reminder test checks.
		pills.ID = 40;
		pills.uid = 2401;
		pills.type = 2;
		pills.title = "降压药";
		// Each time is followed by two spaces, the separator the water reminder's times string
		// also uses.
		pills.times = "08:00  20:00  ";
		pills.weeks = "true,true,true,true,true,true,true";
		pills.isUsing = true;
		RemindManager.getInstance().insertRemind(pills);
		for (int i = 0; i < 2; i++) {
			Alarm alarm = new Alarm();
			alarm.id = 40 + i;
			alarm.enabled = true;
			alarm.hour = i == 0 ? 8 : 20;
			// 127 has all seven low bits set, and the expected trigger below treats it as every
			// day.
			alarm.daysOfWeek = new Alarm.DaysOfWeek(127);
			alarm.label = "降压药";
			alarm.type = 2;
			Alarms.addAlarm(RuntimeEnvironment.getApplication(), alarm);
		}
		// For example, at 10:00 the next 08:00 is tomorrow and the next 20:00 is today, so the
		// expected trigger is today at 20:00.
		long both = Math.min(RemindTesting.next(8, 0, RemindTesting.EVERY_DAY), RemindTesting.next(20, 0, RemindTesting.EVERY_DAY));
		assertEquals(both, RemindTesting.nextAlarm());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((View) main.findViewById(R.id.image2).getParent()).performClick();
		// Lets the tab load the reminders before the list is laid out and its first row is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = RemindTesting.laidOut((ListView) main.findViewById(R.id.lv_show));
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("降压药", ((TextView) row.findViewById(R.id.tvType)).getText().toString());

		row.findViewById(R.id.btnSwitch).performClick(); // off
		// 0 means nothing is scheduled, so switching off cancelled both alarms, not only the
		// first.
		assertEquals(0, RemindTesting.nextAlarm());
		assertEquals(false, ((S_RemindData) RemindManager.getInstance().loadUserReminds().get(0)).isUsing);
		row.findViewById(R.id.btnSwitch).performClick(); // on again
		// Switching on again restores the same earliest trigger, so both alarms are set again.
		assertEquals(both, RemindTesting.nextAlarm());
		assertTrue(((S_RemindData) RemindManager.getInstance().loadUserReminds().get(0)).isUsing);

		row.findViewById(R.id.ll_item).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		// Runs the work posted by the confirm before the record, alarms and empty view are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, RemindManager.getInstance().loadUserReminds().size());
		// Alarm 41, the second time's alarm, is removed as well as the first.
		assertNull(Alarms.getAlarm(RuntimeEnvironment.getApplication(), 41));
		assertEquals(0, RemindTesting.nextAlarm());
		// With the last reminder gone, the list gives way to the noRemind view.
		assertEquals(View.VISIBLE, main.findViewById(R.id.noRemind).getVisibility());
	}
}
