/*
 * Exercises the main screen's home menu list, its search box, the back-key exit dialog and the
 * Discover tab. The helper opened checks each click by the activity it starts, reading the next
 * started intent that Robolectric recorded. The menu test also polls the stub server's
 * ShellRoutes.stats until every click name it expects has been recorded.
 */
package com.jaldenia.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import app.data.UserModel;

import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.stub.ShellRoutes;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home menu, the exit dialog and the discover page, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	/**
	 * Idles the main looper, then returns the class name of the next activity the main screen
	 * started, or null if there is none. Reading an intent consumes it, so one check cannot see an
	 * earlier start.
	 */
	private static String opened(MainActivity main) {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void eachRowAndTheSearchBoxOpenTheirPageAndSendTheirClick() throws Exception {
		ReplacementServer.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no user, row 4 maps to MainLogin. The logged-in case for the same row is tried
		// below.
		UserModel.getOrCreateInstance().setUserData((S_UserData) null); // nobody logged in
		ListView list = (ListView) main.findViewById(R.id.listview);
		PageEnum[] pages = { PageEnum.AskWhy, PageEnum.SelfSerach, PageEnum.MainFindDocActivity, PageEnum.MainLogin,
				PageEnum.HealthMain, PageEnum.RegimenFragment };
		// List positions 1 to 6 map to pages[0] to pages[5]. Position 0 is not clicked.
		for (int row = 1; row <= 6; row++) {
			list.performItemClick(list.getChildAt(row), row, row);
			assertEquals("row " + row, pages[row - 1].getClz().getName(), opened(main));
		}
		S_UserData user = new S_UserData();
		user.uid = 1001;
		UserModel.getOrCreateInstance().setUserData(user); // logged in: the medicine box opens
		// The same row 4, now with a user set, must open MainDrugActivity instead of the login
		// page.
		list.performItemClick(list.getChildAt(4), 4, 4);
		assertEquals(PageEnum.MainDrugActivity.getClz().getName(), opened(main));
		main.findViewById(R.id.edit_text).performClick();
		assertEquals(PageEnum.DiseaseSearchActivity.getClz().getName(), opened(main));

		// The click names that the stats must contain. A TreeSet keeps the failure message sorted.
		Set<String> expected = new TreeSet<String>();
		for (String name : "65537 65538 65539 65540 65541 65542 131073".split(" ")) {
			expected.add(name);
		}
		Set<String> sent = new TreeSet<String>();
		// The stats reach the stub from background work, so this loop idles the main looper and
		// rereads them every 100 ms for up to 8 s of real time. It locks the list while iterating
		// so a concurrent add cannot break the loop.
		for (long end = System.currentTimeMillis() + 8000; !sent.containsAll(expected) && System.currentTimeMillis() < end; Thread.sleep(100)) {
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (ShellRoutes.stats) {
				for (Map<String, String> stat : ShellRoutes.stats) {
					sent.add(stat.get("click_name"));
				}
			}
		}
		assertTrue(sent.toString(), sent.containsAll(expected));
		// UserModel is reached through a shared instance, so the user is cleared to keep it from
		// reaching other tests.
		UserModel.getOrCreateInstance().setUserData(null);
	}

	@Test
	public void backAsksBeforeExitingAndOffersTheDetailsPage() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Each back press shows the exit dialog again, and each of the three presses here tries
		// one of its buttons.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(Dialog.BUTTON_NEGATIVE).performClick(); // 取消
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel closes the dialog and leaves the activity running.
		assertTrue(!dialog.isShowing() && !main.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(Dialog.BUTTON_NEUTRAL).performClick(); // 查看详情
		// The neutral button opens the details page in MainWebViewActivity.
		assertEquals(MainWebViewActivity.class.getName(), opened(main));

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(Dialog.BUTTON_POSITIVE).performClick(); // 退出
		shadowOf(Looper.getMainLooper()).idle();
		// Only the positive button finishes the main screen.
		assertTrue(main.isFinishing());
	}

	@Test
	public void discoverOpensTheAppsPageInItsWebView() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling after the third tab's click lets its page attach before btnApp is looked up.
		main.findViewById(R.id.bottomLayout3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.btnApp).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		// AppActivity is built from the captured intent so it receives what the main screen sent.
		// The shadow WebView records the last URL it loaded.
		AppActivity apps = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		assertEquals("http://api.healthportal.example/appWeb/app.html",
				shadowOf((android.webkit.WebView) apps.findViewById(R.id.discover_webview)).getLastLoadedUrl());
	}
}
