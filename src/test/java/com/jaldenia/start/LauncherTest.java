/*
 * Starts the app from HellowelcomeActivity and follows the screens it opens, which depend on the
 * first_pref flag isFirstInAPPBootPage (read as true when unset). nextStarted waits in real time
 * while idling the main looper, because the splash waits on a background thread. On a first run
 * the app passes through GuideActivity, which, after the looper clock is advanced 20 s, must clear
 * the flag and open MainActivity. A later run goes straight to the main screen. The last test
 * clicks the four bottom tabs and checks that only the matching MainTab fragment is visible, while
 * the others stay added but hidden.
 */
package com.jaldenia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.jaldenia.module.ui.GuideActivity;
import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.module.ui.MainTab;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: launcher, guide on the first run, main screen and its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Waits real time for background work (SplashTask sleeps 2 s) until the activity starts another. */
	private static Intent nextStarted(Activity from) throws InterruptedException {
		// 8 s of real time leaves room for the splash's 2 s sleep plus scheduling delays.
		long end = System.currentTimeMillis() + 8000;
		Intent next;
		while ((next = shadowOf(from).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The failure message names the activity that opened no screen.
		assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
		return next;
	}

	private static boolean firstRun() {
		// A missing key counts as a first run, so a fresh test application goes to the guide.
		return RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.getBoolean("isFirstInAPPBootPage", true);
	}

	@Test
	public void firstRunGoesThroughTheGuideToTheMainScreen() throws Exception {
		Activity splash = Robolectric.buildActivity(HellowelcomeActivity.class).setup().get();
		Intent toGuide = nextStarted(splash);
		assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
		// The splash finishes itself once it has started the guide.
		assertTrue(splash.isFinishing());

		Activity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
		// The guide does not move on at once; it needs the looper's clock to advance first.
		assertTrue(shadowOf(guide).getNextStartedActivity() == null);
		// Moves the scheduler's clock 20 s ahead, so delayed messages posted by the guide run
		// without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		Intent toMain = nextStarted(guide);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		// Reaching the main screen marks the first run as done.
		assertFalse(firstRun());
		// Building the main screen from the guide's intent checks that it starts with what the
		// guide passed.
		Robolectric.buildActivity(MainActivity.class, toMain).setup();
	}

	@Test
	public void laterRunGoesStraightToTheMainScreen() throws Exception {
		// commit writes synchronously, so the flag is set before the splash reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstInAPPBootPage", false).commit();
		Activity splash = Robolectric.buildActivity(HellowelcomeActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}

	@Test
	public void eachBottomTabShowsItsPage() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = { R.id.bottomLayout1, R.id.bottomLayout2, R.id.bottomLayout3, R.id.bottomLayout4 };
		int[] titles = { R.id.text1, R.id.text2, R.id.text3, R.id.text4 };
		// Visits the tabs out of order and never clicks the same tab twice in a row, so every
		// click switches to a new page.
		for (int t : new int[] { 2, 0, 3, 1 }) {
			MainTab tab = MainTab.values()[t];
			// The tabs and titles arrays must stay in MainTab's order, since index t picks the
			// tab, its label and its fragment class.
			assertEquals(main.getString(tab.getResName()), ((TextView) main.findViewById(titles[t])).getText().toString());
			main.findViewById(tabs[t]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			for (Fragment page : main.getSupportFragmentManager().getFragments()) {
				if (page == null) {
					continue; // a free slot of the support library's list
				}
				boolean mine = page.getClass() == tab.getClz();
				assertTrue(page.getClass().getSimpleName(), page.isAdded());
				// Only the clicked tab's fragment is visible; every other fragment stays added but
				// hidden, so pages are toggled rather than replaced.
				assertEquals(tab + ": " + page.getClass().getSimpleName(), mine, !page.isHidden());
			}
			assertTrue(main.findViewById(tabs[t]).isSelected());
		}
		// After all four tabs, the manager lists four fragments, so repeated switching added no
		// extra pages.
		assertEquals(4, main.getSupportFragmentManager().getFragments().size());
	}
}
