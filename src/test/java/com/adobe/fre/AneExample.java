package com.adobe.fre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.ZenmeNo.BootReceiver;
import com.jaldenia.stub.ReplacementServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The example host of the com.ZenmeNo extension (README "The AIR extension"): under Robolectric it
 * plays the AIR runtime, creating the extension and its context on a host activity, and reads calls
 * from standard input, one a line: a function name and its arguments (true/false is a Boolean, a
 * whole number an int, anything else, or text in double quotes, a String); "wait MS" lets the
 * device run (KKService ticks once a second, polls its push address every 60th tick); "boot" sends
 * BOOT_COMPLETED; "end", or the end of the input, ends the run. It
 * prints what each call returns, the status events the context dispatches, and
 * the screens, services and notifications the device starts. Not a test (surefire skips it).
 */
@RunWith(RobolectricTestRunner.class)
public class AneExample {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		for (Failure failure : new JUnitCore().run(AneExample.class).getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(0); // KKService's timer thread does not end by itself
	}

	private final List<Service> services = new ArrayList<Service>();
	private int events;
	private int notices;
	private String device;

	@Test
	public void run() throws Exception {
		ReplacementServer.start();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("866123045678901");
		Activity host = Robolectric.buildActivity(Activity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		AirHost air = new AirHost(host);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			if (line.equals("end")) {
				break;
			}
			System.out.println("> " + line);
			List<Object> words = parse(line);
			String name = (String) words.remove(0);
			try {
				if (name.equals("wait")) {
					long end = System.currentTimeMillis() + (words.isEmpty() ? 1500 : ((Integer) words.get(0)));
					while (System.currentTimeMillis() < end) {
						Thread.sleep(50);
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					}
				} else if (name.equals("boot")) {
					new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
				} else {
					FREObject result = air.call(name, words.toArray());
					System.out.println("  returns " + (result == null ? "null" : "\"" + AirHost.text(result) + "\""));
				}
			} catch (Exception e) {
				System.out.println("  ! " + e);
			}
			report(app, host);
		}
		for (Service s : services) {
			s.onDestroy();
		}
	}

	/** Prints what the call or the device did, and runs the services it started as the device would. */
	private void report(Application app, Activity host) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FREContext");
		for (; events < logs.size(); events++) {
			System.out.println("  status event: " + logs.get(events).msg);
		}
		for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null || (i = shadowOf(host).getNextStartedActivity()) != null;) {
			System.out.println("  starts activity: " + i + (i.getExtras() == null ? "" : " extras " + i.getExtras()));
			if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".AppEntry")) {
				host.setIntent(i); // an alarm brings the AIR host (AppEntry) back with its AlarmID
			}
		}
		String state = "vibrating " + shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating()
				+ ", screen woken " + (ShadowPowerManager.getLatestWakeLock() != null && ShadowPowerManager.getLatestWakeLock().isHeld())
				+ ", task moved back " + shadowOf(host).isTaskMovedToBack();
		if (!state.equals(device)) {
			System.out.println("  device: " + (device = state));
		}
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null || (i = shadowOf(host).getNextStartedService()) != null;) {
			System.out.println("  starts service: " + i.getComponent().getClassName());
			Service s = Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create().startCommand(0, 1).get();
			services.add(s);
		}
		List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		for (; notices < shown.size(); notices++) {
			System.out.println("  notification: " + shadowOf(shown.get(notices)).getContentTitle() + " / " + shadowOf(shown.get(notices)).getContentText());
		}
		if (host.isFinishing()) {
			System.out.println("  host activity finishing");
		}
	}

	private static List<Object> parse(String line) {
		List<Object> words = new ArrayList<Object>();
		Matcher m = Pattern.compile("\"([^\"]*)\"|(\\S+)").matcher(line);
		while (m.find()) {
			String w = m.group(2);
			if (w == null) {
				words.add(m.group(1));
			} else if (w.equals("true") || w.equals("false")) {
				words.add(Boolean.valueOf(w));
			} else if (w.matches("-?\\d{1,9}")) {
				words.add(Integer.valueOf(w));
			} else {
				words.add(w);
			}
		}
		return words;
	}
}
