package com.jaldenia.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.jaldenia.manager.AppManager;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.stub.ShellRoutes;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An uncaught exception shows the notice, reports the error and ends the app. AppManager.AppExit
 * finishes the first tracked screen, then kills the process (System.exit); here that first screen
 * refuses to finish, which AppExit's catch turns into a return, so the test JVM goes on and the
 * test sees that the exit was reached.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	public static class FirstScreen extends Activity {
		volatile boolean exitReached;

		@Override
		public void finish() {
			exitReached = true;
			throw new IllegalStateException("the test keeps the process");
		}
	}

	private static boolean reported(String text) {
		synchronized (ShellRoutes.errors) {
			for (Map<String, String> error : ShellRoutes.errors) {
				if (error.get("error_msg").contains(text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void anUncaughtExceptionShowsTheNoticeReportsAndEndsTheApp() throws Exception {
		ReplacementServer.start();
		ContextUtil.getInstance(RuntimeEnvironment.getApplication()); // as every screen's onCreate does
		FirstScreen first = Robolectric.buildActivity(FirstScreen.class).setup().get();
		AppManager.getAppManager().addActivity(first); // the first screen of this test JVM
		Robolectric.buildActivity(MainActivity.class).setup(); // ContextUtil installs CrashApplication
		Thread worker = new Thread(new Runnable() {
			public void run() {
				throw new IllegalStateException("后台任务出错");
			}
		});
		worker.start();
		worker.join(10000); // the handler waits 3 s before it ends the app
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("app not ended", first.exitReached);
		TextView notice = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv);
		assertEquals("很抱歉,程序出现异常,即将退出", notice.getText().toString());
		assertTrue(reported("java.lang.IllegalStateException: 后台任务出错"));
	}
}
