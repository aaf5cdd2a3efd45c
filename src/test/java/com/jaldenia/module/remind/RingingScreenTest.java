/*
 * Plays an alarm through firing, ringing, snooze and dismiss without waiting on the clock. The
 * test takes the PendingIntent that Robolectric recorded in AlarmManager and hands its saved
 * intent straight to AlarmReceiver. It then builds the service and the full-screen activity from
 * the intents the receiver started. Whether the sound plays is read from the private media player
 * inside AlarmKlaxon. Media info for the default alarm ringtone is registered first, so the shadow
 * player knows that source when the service plays it.
 */
package com.jaldenia.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A due alarm opens the ringing screen with its label and plays the sound; snooze sets it again; dismiss stops the sound. */
@RunWith(RobolectricTestRunner.class)
public class RingingScreenTest {

	/**
	 * Reads AlarmKlaxon's private mMediaPlayer field by reflection; renaming that field breaks
	 * this helper.
	 */
	private static MediaPlayer player(AlarmKlaxon klaxon) throws Exception {
		Field f = AlarmKlaxon.class.getDeclaredField("mMediaPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(klaxon);
	}

	@Test
	public void dueAlarmRingsSnoozesAndIsDismissed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The ringtone is 60000 ms long with a 0 ms preparation delay, so it is still playing when
		// checked.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		Alarm alarm = new Alarm();
		alarm.id = 7;
		alarm.enabled = true;
		// Puts the regular alarm twelve hours from now, for example hour 2 when it is 14:xx. The
		// regular alarm is then never the next one due within the 10-minute snooze, and the next
		// scheduled alarm after snoozing is the snooze itself.
		alarm.hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 12) % 24; // not due again within the snooze
		alarm.minutes = 30;
		// 127, all seven day bits, so the alarm repeats every day.
		alarm.daysOfWeek = new Alarm.DaysOfWeek(127);
		alarm.label = "起床";
		// Snooze length in minutes; the snooze check below uses 10 * 60000 ms.
		alarm.nap = 10;
		Alarms.addAlarm(app, alarm);

		// AlarmManager fires: the receiver starts the ring service and the full screen
		ShadowAlarmManager.ScheduledAlarm due = RemindTesting.alarms().getNextScheduledAlarm();
		// getNextScheduledAlarm takes the alarm out of the shadow's queue, so later peeks see only
		// what the app schedules afterwards.
		new AlarmReceiver().onReceive(app, shadowOf(due.operation).getSavedIntent());
		Intent ring = shadowOf(app).getNextStartedService();
		assertEquals(AlarmKlaxon.class.getName(), ring.getComponent().getClassName());
		// Flags 0 and start id 1; the second ring uses start id 2.
		ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class, ring).create().startCommand(0, 1);
		// The service starts the sound as soon as it handles the start command.
		assertTrue(player(klaxon.get()).isPlaying());
		Intent alert = shadowOf(app).getNextStartedActivity();
		AlarmAlertFullScreen screen = Robolectric.buildActivity(AlarmAlertFullScreen.class, alert).setup().get();
		assertEquals("起床", ((TextView) screen.findViewById(R.id.alertTitle)).getText().toString());

		// snooze: rings again in 10 minutes; the sound stops
		long before = System.currentTimeMillis();
		screen.findViewById(R.id.snooze).performClick();
		long snoozed = RemindTesting.nextAlarm();
		// The snooze trigger must lie between 10 minutes after the click started and 10 minutes
		// after now, which allows for the time the click itself takes.
		assertTrue(snoozed >= before + 10 * 60000 && snoozed <= System.currentTimeMillis() + 10 * 60000);
		// Snoozing stops the ring service.
		assertEquals(AlarmKlaxon.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// the ringing notice gives way to the snooze notice, whose tap cancels the snooze
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is posted under the alarm's id, 7, and its ticker carries the label.
		assertEquals("已暂停：起床", shadowOf(nm).getNotification(7).tickerText.toString());

		// the snooze is due: it rings again; dismiss stops the service and its sound
		new AlarmReceiver().onReceive(app, shadowOf(RemindTesting.alarms().getNextScheduledAlarm().operation).getSavedIntent());
		klaxon = Robolectric.buildService(AlarmKlaxon.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 2);
		// Keeps a reference to the player so it can still be checked after the service is
		// destroyed.
		MediaPlayer playing = player(klaxon.get());
		assertTrue(playing.isPlaying());
		screen = Robolectric.buildActivity(AlarmAlertFullScreen.class, shadowOf(app).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.dismiss).performClick();
		assertEquals(AlarmKlaxon.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
		// Only destroying the service releases the sound; the stop request alone is checked above.
		klaxon.destroy();
		assertFalse(playing.isPlaying());
		// Dismissing also closes the alert screen.
		assertTrue(screen.isFinishing());
	}
}
