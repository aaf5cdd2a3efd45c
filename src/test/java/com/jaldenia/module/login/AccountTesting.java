package com.jaldenia.module.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.data.BasePresenter;

import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.EventManager;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.utility.ContextUtil;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the account and "Me" tests share: the server, the logged-out state, typing, waiting. */
public final class AccountTesting {

	public interface Check {
		boolean done() throws Exception;
	}

	/**
	 * Starts the server (once per JVM) and leaves nobody logged in. Screens of earlier tests are
	 * never destroyed, so their listeners are dropped; the presenters stay.
	 */
	public static void start() throws Exception {
		ReplacementServer.start();
		Field map = EventManager.class.getDeclaredField("eventListenerMap");
		map.setAccessible(true);
		for (Object listeners : ((Map<?, ?>) map.get(EventManager.getInstance())).values()) {
			for (Iterator<?> i = ((List<?>) listeners).iterator(); i.hasNext();) {
				if (!(i.next() instanceof BasePresenter)) {
					i.remove();
				}
			}
		}
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		AppConstants.store.setUserData((S_UserData) null);
	}

	/** Logs in through the login screen, as a user does. */
	public static void login(String phone, String password) throws Exception {
		final MainLogin login = Robolectric.buildActivity(MainLogin.class).setup().get();
		type(login, R.id.input_phonenum, phone);
		type(login, R.id.input_pass, password);
		login.findViewById(R.id.logining).performClick();
		waitFor(new Check() {
			public boolean done() {
				return login.isFinishing();
			}
		});
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** Lets background requests answer on the main looper until the check holds (at most 8 s). */
	public static void waitFor(Check check) throws Exception {
		long end = System.currentTimeMillis() + 8000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!check.done()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The text of the last toast (ToastUtil shows its own view), or "". */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.title_tv)).getText().toString();
	}

	/** Waits for a toast showing text. */
	public static void waitForToast(final String text) throws Exception {
		waitFor(new Check() {
			public boolean done() {
				return toast().equals(text);
			}
		});
	}

	/** Waits until the screen starts another, and builds that one. */
	public static <T extends Activity> T next(final Activity from, Class<T> expected) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Check() {
			public boolean done() {
				return (started[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		});
		org.junit.Assert.assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(expected, started[0]).setup().get();
	}
}
