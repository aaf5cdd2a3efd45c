package com.jaldenia.module.healthmanagement;

import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.Views.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldenia.module.login.AccountTesting.Check;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.utility.ContextUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the check-up and order tests share: a logged-in user, waiting for answers, finding texts. */
public final class CheckupTesting {

	/** Starts the server and logs in the seed user uid (stubs/seed/users.json), as a login leaves it. */
	public static void login(int uid) {
		ReplacementServer.start();
		ContextUtil.getInstance(RuntimeEnvironment.getApplication());
		S_UserData user = new S_UserData();
		user.uid = uid;
		user.username = user.mobile = "13800138000";
		AppConstants.store.setUserData(user);
		ContextUtil.getInstance().isNeedLogin(null);
	}


	/** Waits until the activity shows a text containing part, and returns that view. */
	public static View waitText(final Activity activity, final String part) throws Exception {
		waitFor(new Check() {
			public boolean done() {
				return find(activity.getWindow().getDecorView(), part, true) != null;
			}
		});
		return find(activity.getWindow().getDecorView(), part, true);
	}

	/** Clicks, as an item of its list, the row that shows the text. */
	public static void clickRow(Activity activity, String text) throws Exception {
		View row = waitText(activity, text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the last toast the app's ToastUtil showed. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.title_tv)).getText().toString();
	}

	/** Starts the screen the activity asked to start next (asserting its class). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen started", intent != null);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(expected.getName()));
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
