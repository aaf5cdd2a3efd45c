/*
 * Builds two main screens and picks out the FloatWindowService intent they started. It marks the
 * app's process as in the background, grants the overlay permission and starts the service from
 * that intent. The small and big floating views are read from FloatWindowManager's private static
 * fields, so null means that window is not shown. Tapping the small window swaps it for the big
 * one. The back button closes the big one, and the open-app button closes both, finishes every app
 * screen, starts HellowelcomeActivity and stops the service.
 */
package com.jaldenia.module.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jaldenia.manager.FloatWindowManager;
import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.module.ui.MainActivity;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/** The service the screens start shows the small window while the app is in the background. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {

	/**
	 * Reads a private static View field by reflection; passing null to get works only because the
	 * field is static.
	 */
	private static View window(String name) throws Exception {
		Field f = FloatWindowManager.class.getDeclaredField(name);
		f.setAccessible(true);
		return (View) f.get(null);
	}

	/**
	 * Sends a down event and then an up event 50 ms later, one pixel to the right, at a point
	 * inside the view, so its touch handling sees a short press.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 21, 20, 0));
	}

	@Test
	public void smallWindowOpensTheBigOneWhoseButtonsGoBackOrOpenTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity above = Robolectric.buildActivity(MainActivity.class).setup().get(); // a second screen
		Intent started;
		// Skips other started services until it reaches the FloatWindowService intent; the loop
		// body is empty on purpose. If that service was never started, the queue runs out,
		// getComponent is called on null and the test fails.
		while (!(started = shadowOf(app).getNextStartedService()).getComponent().getClassName().equals(FloatWindowService.class.getName())) {
		}
		ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		me.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND; // the user left the app
		// The activity manager's process list is set to hold only this app, with background
		// importance.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
		ShadowSettings.setCanDrawOverlays(true);
		// startCommand(0, 1) passes no flags and a start id of 1.
		Robolectric.buildService(FloatWindowService.class, started).create().startCommand(0, 1);
		// Runs the work posted to the main looper so that the window is added before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(window("smallView"));

		tap(window("smallView"));
		assertNull(window("smallView"));
		window("bigView").findViewById(R.id.back).performClick();
		assertNull(window("bigView"));
		tap(window("smallView"));
		window("bigView").findViewById(R.id.OPENAPP).performClick();
		assertNull(window("bigView"));
		assertNull(window("smallView"));
		// above is the second MainActivity, so finishing it shows that the open-app button ends
		// more than the first screen.
		assertTrue(above.isFinishing()); // every screen of the app ends, not only the oldest
		assertEquals(HellowelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(FloatWindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}
}
