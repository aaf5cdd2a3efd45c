/*
 * Drives the alarm-clock reminder from the main screen's reminder tab through create, edit and
 * delete, checking each step against the RemindManager records and the alarm that AlarmManager
 * holds. The expected trigger comes from RemindTesting.next, which walks forward day by day on its
 * own, so each assertion compares the app's scheduling with an independent result. The create page
 * starts from the intent the main screen launched. The edit and delete pages start with no intent,
 * after setCurrentRemind has picked the record, so they act on that same record instead of adding
 * one.
 */
package com.jaldenia.module.remind;

import static com.jaldenia.module.remind.RemindTesting.next;
import static com.jaldenia.module.remind.RemindTesting.nextAlarm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.ListView;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.ui.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An alarm clock with a time, weekdays and snooze is kept and set for the next matching day; editing moves it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockReminderTest {

	@Test
	public void alarmClockIsSetForTheNextChosenDayAndMovedByAnEdit() throws Exception {
		// Each reminder test logs in under its own uid: 2201 here, 2301 and 2401 in the others.
		RemindTesting.login(2201);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((View) main.findViewById(R.id.image2).getParent()).performClick();
		// Idles the main looper so the tab's posted work settles before the next tap; the returned
		// shadow is not needed here.
		RemindTesting.alarms();
		main.findViewById(R.id.ll_naozhong).performClick();

		TakeRemindNaozhongActivity page = Robolectric.buildActivity(TakeRemindNaozhongActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		// Sets the time directly instead of driving the hour and minute pickers.
		page.initTime(7, 30); // as the hour and minute pickers leave it
		// The page opens with Monday to Friday chosen, as the saved weeks string shows; this tap
		// toggles Saturday on.
		page.findViewById(R.id.ivSaturday).performClick(); // Monday to Friday, and now Saturday
		page.findViewById(R.id.ll_add).performClick();

		List<S_RemindData> saved = RemindManager.getInstance().loadUserReminds();
		assertEquals(1, saved.size());
		S_RemindData remind = saved.get(0);
		assertEquals("07:30", remind.times);
		// Seven flags, Monday first, in the same order as the days argument of RemindTesting.next:
		// index 5 (Saturday) is now true and index 6 (Sunday) stays false.
		assertEquals("true,true,true,true,true,true,false", remind.weeks);
		// The snooze is never touched in this test, so 5 is the value the page starts with.
		assertEquals(5, remind.remittime);
		// For example, on a Friday at 08:00 the 07:30 slot has passed, so the next alarm is
		// Saturday 07:30, because Saturday is on.
		assertEquals(next(7, 30, true, true, true, true, true, true, false), nextAlarm());
		assertEquals(1, RemindTesting.laidOut((ListView) main.findViewById(R.id.lv_show)).getAdapter().getCount());

		// edit: 08:05, Saturday off again
		RemindManager.getInstance().setCurrentRemind(remind);
		// Built with no intent: the page edits the record chosen by setCurrentRemind, so saving
		// replaces it and the count stays 1.
		page = Robolectric.buildActivity(TakeRemindNaozhongActivity.class).setup().get();
		page.initTime(8, 5);
		// The second Saturday tap turns it off again, leaving Monday to Friday.
		page.findViewById(R.id.ivSaturday).performClick();
		page.findViewById(R.id.ll_add).performClick();
		saved = RemindManager.getInstance().loadUserReminds();
		assertEquals(1, saved.size());
		assertEquals("08:05", saved.get(0).times);
		// The scheduled alarm has moved: the old 07:30 trigger is no longer the next one.
		assertEquals(next(8, 5, true, true, true, true, true, false, false), nextAlarm());

		// delete from the edit page: the confirm closes the dialog with the page
		RemindManager.getInstance().setCurrentRemind(saved.get(0));
		page = Robolectric.buildActivity(TakeRemindNaozhongActivity.class).setup().get();
		page.findViewById(R.id.btnDelete).performClick();
		// The delete asks first; only the confirm button in the newest dialog removes the record.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
		assertEquals(0, RemindManager.getInstance().loadUserReminds().size());
		// The confirm also has to close its dialog, not leave it open over the finished page.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
