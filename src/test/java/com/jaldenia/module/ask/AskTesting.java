package com.jaldenia.module.ask;

import static com.jaldenia.Views.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.data.HealthManager;
import app.data.SearchHistoryManager;

import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.utility.DatabaseHelper;
import com.jaldenia.utility.ContextUtil;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the Q&A and doctor tests: log in, wait for texts, click rows, follow screens. */
public final class AskTesting {

	/** uid of a seed user (stubs/seed/users.json) who asked questions 1001, 1004 and 1007. */
	public static final int UID = 1001;

	private AskTesting() {
	}

	/**
	 * Starts the server, drops the screens of earlier tests, points the kept presenters at this
	 * test's application and its database, and sets the logged-in user as ContextUtil does at start.
	 */
	public static void logIn() throws Exception {
		AccountTesting.start();
		Application app = RuntimeEnvironment.getApplication();
		Field context = ContextUtil.class.getDeclaredField("context");
		context.setAccessible(true);
		context.set(null, app);
		HealthManager.getInstance().databaseHelper = new DatabaseHelper(app);
		SearchHistoryManager.getInstance().db = new DatabaseHelper(app);
		AppConstants.store.storage = new DatabaseHelper(app);
		S_UserData user = new S_UserData();
		user.uid = UID;
		user.nickname = "小林";
		user.username = "13800138000";
		AppConstants.store.setUserData(user);
	}

	/** Idles the main looper until the view shows the text; returns the text view. */
	public static View waitForText(View root, String text) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		View found;
		while ((found = find(root, text)) == null) {
			assertTrue("no \"" + text + "\" shown among: " + texts(root, new StringBuilder()), System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return found;
	}

	/** Lets background requests finish for a while. */
	public static void settle(int ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static StringBuilder texts(View v, StringBuilder out) {
		if (v.isShown() && v instanceof TextView) {
			out.append(((TextView) v).getText()).append(" | ");
		}
		for (int i = 0; v.isShown() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			texts(((ViewGroup) v).getChildAt(i), out);
		}
		return out;
	}

	/** Clicks the view as a user would: a list row as an item, else the first clickable parent. */
	public static void click(View v) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int position = list.getPositionForView(p);
				list.performItemClick(p, position, list.getItemIdAtPosition(position));
				break;
			}
			if (p.isClickable()) {
				p.performClick();
				break;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Picks a second-level department of 内科 in AskWhy's picker, opening the picker first when
	 * an earlier visit left the details of another department on screen.
	 */
	public static void pickDepartment(View root, String name) throws Exception {
		settle(300);
		if (find(root, "外科") == null) {
			click(root.findViewById(air.com.jaldenia.JaldeNia.R.id.keshiLL));
		}
		click(waitForText(root, "内科"));
		click(waitForText(root, name));
	}

	/** Answers the camera that PhotoPicker opened with a small picture, as the camera app does. */
	public static void takePhoto(Activity screen) {
		click(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照"));
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		Intent photo = new Intent().putExtra("data", android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, photo);
	}

	/** The text of the last toast, or "". */
	public static String toast() {
		return AccountTesting.toast();
	}

	/** Opens the screen that the activity started last. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(type.getSimpleName() + " not started", intent != null
				&& intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
