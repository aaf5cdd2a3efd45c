/*
 * Drives the extension through AirHost, calling its functions by name as the AIR runtime does, and
 * checks the intents, system-service shadows, log entries and files each call leaves. Before each
 * test, the static alarm list is set to null and KKService.URL is cleared. The host Activity's
 * launch intent carries AlarmID 7, and init runs on it. The alarm test sets _alarmList back to
 * null whenever it needs the list rebuilt from the alarm file, standing for a new process.
 * Rejected calls show up as FREContext log entries, read here as status events.
 */
package com.ZenmeNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.ZenmeNo.Alarm.AlarmMgr;
import com.ZenmeNo.Alarm.FileStream;
import com.adobe.fre.AirHost;
import com.jaldenia.stub.ReplacementServer;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/** The AIR extension, called by name as the AIR runtime calls it (AirHost plays the runtime). */
@RunWith(RobolectricTestRunner.class)
public class AneExtensionTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Activity host;
	private AirHost air;

	@Before
	public void load() throws Exception {
		// A null list here makes the first alarm call in each test load from the file rather than
		// from a list left by an earlier test.
		setStatic(AlarmMgr.class, "_alarmList", null); // as in a new process
		KKService.URL = "";
		// The AlarmID extra on this launch intent is what GetExtras later returns as "7".
		host = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_MAIN).putExtra("AlarmID", "7")).setup().get();
		air = new AirHost(host);
		air.call("init");
	}

	/**
	 * Writes a private static field by reflection, with a null receiver because the field is
	 * static. getDeclaredField looks only at c itself, not its superclasses.
	 */
	private static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Builds the 14 arguments AddAlarm takes: the id as an int, the time as a decimal string, the
	 * title, a message built from the title, the loop flag, a 60000 ms interval as a string, and
	 * eight false flags.
	 */
	private static Object[] alarm(int id, long time, String title, boolean loop) {
		return new Object[] { id, String.valueOf(time), title, "该" + title + "了", loop, "60000", false, false, false, false, false, false, false, false };
	}

	@Test
	public void initAndTheStartFunctionsStartWhatTheyName() throws Exception {
		// init, run in load, started KKService from the host activity, so the host's shadow holds
		// it.
		assertEquals(KKService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
		air.call("startActivity", "air.com.jaldenia.JaldeNia", "com.jaldenia.module.ui.HellowelcomeActivity");
		assertEquals("com.jaldenia.module.ui.HellowelcomeActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		air.call("setAction", "android.settings.SETTINGS");
		assertEquals("android.settings.SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
		// InstallAPK starts its activity from the host, not the application, so the intent is read
		// from the host's shadow; the bare path becomes a file: URI with the APK MIME type.
		air.call("InstallAPK", "/sdcard/Download/jaldenia.apk");
		Intent install = shadowOf(host).getNextStartedActivity();
		assertEquals("file:///sdcard/Download/jaldenia.apk", install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866123045678901");
		assertEquals("866123045678901", AirHost.text(air.call("GetDeviceID")));
	}

	@Test
	public void alarmsAreKeptInTheirFileDeletedByTextAndFired() throws Exception {
		long later = System.currentTimeMillis() + 3600000;
		air.call("AddAlarm", alarm(1, later, "复诊", false));
		air.call("AddAlarm", alarm(2, later, "吃药", true));
		air.call("AddAlarm", "一", "0", "x", "y", false, "0"); // wrong type: reported to AIR, nothing added
		air.call("AddAlarm", 3, "明早", "x", "y", false, "0"); // not a number: reported to AIR
		// The two rejected calls are the first two FREContext entries, each a status event with
		// code 2.
		for (int i = 0; i < 2; i++) {
			assertTrue(ShadowLog.getLogsForTag("FREContext").get(i).msg.startsWith("StatusEvent code=2"));
		}
		// The alarm file holds one line per stored alarm, so the two valid alarms give two lines.
		assertEquals(2, FileStream.readFile().split("\n").length);
		// With the list set to null, GetAlarmList must rebuild it from the file, so this checks
		// what was saved rather than what was in memory.
		setStatic(AlarmMgr.class, "_alarmList", null);
		assertTrue(AirHost.text(air.call("GetAlarmList")).startsWith("1," + later + ",复诊"));
		// new String makes a separate object, so the match has to compare text. Alarm 2 is removed
		// because its fields match, though id 9 is not its id.
		air.call("DeleteAlarm", 9, String.valueOf(later), new String("吃药"), "该吃药了", true, "60000"); // other id, same text
		assertEquals(1, AlarmMgr.GetAlarmListString().split("\n").length);
		assertNull(air.call("GetAlarmState", 1));
		air.call("AddAlarm", alarm(3, later, "复诊,带病历", false)); // this record can't be read back
		// Reloads with the unreadable record in the file; alarm 1 must still head the list after
		// alarm 4 is added.
		setStatic(AlarmMgr.class, "_alarmList", null);
		air.call("AddAlarm", alarm(4, later, "量血压", false));
		assertTrue(AlarmMgr.GetAlarmListString().startsWith("1," + later + ",复诊"));

		// Due one second ago, so the next update fires it: AppEntry starts with AlarmID 5, and
		// since it does not loop, it leaves the list.
		air.call("AddAlarm", alarm(5, System.currentTimeMillis() - 1000, "起床", false));
		AlarmMgr.update();
		Intent fired = shadowOf(app).getNextStartedActivity();
		assertEquals("air.com.jaldenia.JaldeNia.AppEntry", fired.getComponent().getClassName());
		assertEquals("5", fired.getStringExtra("AlarmID"));
		assertFalse(AlarmMgr.GetAlarmListString().contains("起床"));

		air.call("AddAlarm", alarm(6, System.currentTimeMillis() - 59500, "喝水", true)); // due in 0.5 s, then every minute
		// 700 ms passes the point 0.5 s ahead at which alarm 6 falls due.
		Thread.sleep(700);
		AlarmMgr.update();
		assertEquals("6", shadowOf(app).getNextStartedActivity().getStringExtra("AlarmID"));
		setStatic(AlarmMgr.class, "_alarmList", null); // the service's process restarts
		AlarmMgr.update();
		// A repeating alarm that fired must be saved with its next time, so a reload from the file
		// does not fire it again at once.
		assertNull("fired again after a restart", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void extrasAndDeviceFunctions() throws Exception {
		// GetExtras returns the AlarmID of the host's launch intent; ClearExtras empties it, so
		// the second read is "".
		assertEquals("7", AirHost.text(air.call("GetExtras")));
		air.call("ClearExtras");
		assertEquals("", AirHost.text(air.call("GetExtras")));

		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		air.call("Vibrator", true);
		assertTrue(shadowOf(vibrator).isVibrating());
		air.call("Vibrator", false);
		assertFalse(shadowOf(vibrator).isVibrating());
		air.call("WakeupScreen");
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		air.call("LogI", "AIR说你好");
		assertEquals("AIR说你好", ShadowLog.getLogsForTag("kk").get(ShadowLog.getLogsForTag("kk").size() - 1).msg);
		air.call("Ringtone", true); // Robolectric's device has no alarm sound: nothing plays, no error reaches AIR
		air.call("Ringtone", false);
		// No FREContext entry at all shows that neither Ringtone call dispatched an error.
		assertTrue(ShadowLog.getLogsForTag("FREContext").isEmpty());
		air.call("MoveToBack");
		assertTrue(shadowOf(host).isTaskMovedToBack());
		air.call("Exit");
		assertTrue(host.isFinishing());
	}

	@Test
	public void pushAddressIsPolledShownAndRestoredOnBoot() throws Exception {
		ReplacementServer.start();
		String url = "http://analytic.healthapi.example/push/message?device=ane-test";
		// SetPushADD must store the address in pushAddr.addr, the file the boot check below reads
		// back.
		air.call("SetPushADD", url);
		assertEquals(url, FileStream.readFile("pushAddr.addr"));
		KKService service = Robolectric.buildService(KKService.class).create().get();
		Field round = KKService.class.getDeclaredField("round");
		round.setAccessible(true);
		round.set(service, 59); // the next tick is the 60th, which polls
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls for up to 5 s until two notifications are posted by the service's tick.
		for (long end = System.currentTimeMillis() + 5000; shadowOf(nm).size() < 2 && System.currentTimeMillis() < end;) {
			Thread.sleep(100);
		}
		service.onDestroy();
		assertEquals("喝水提醒", shadowOf(shadowOf(nm).getNotification(101)).getContentTitle());
		assertEquals(2, shadowOf(nm).size());

		// URL is cleared first, so the assertion below proves BootReceiver read it back from the
		// file.
		KKService.URL = "";
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(url, KKService.URL);
		assertEquals(KKService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
