/*
 * Drives the Me tab of the main screen against the stub server, which reports the version set in
 * the system property stub.version. The first test sets a higher version, waits for the tip to
 * read new, taps the update row, confirms in the dialog, and checks that a download was queued
 * under the id the app stored in its preferences. The second test sets the running version and
 * expects a "current" tip with the update row disabled. The property is cleared after each test so
 * it cannot leak into later ones.
 */
package com.jaldenia.module.set;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A newer version on the server is offered and downloaded; the running one is current. */
@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

	@After
	public void serverVersionBack() {
		System.clearProperty("stub.version");
	}

	/**
	 * Logs in through AccountTesting, builds the main screen and clicks the fourth bottom tab.
	 * Idling the main looper runs the tab switch's posted work before callers look up the tab's
	 * views.
	 */
	private static MainActivity meTab() throws Exception {
		AccountTesting.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bottomLayout4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	@Test
	public void newerVersionIsOfferedAndDownloaded() throws Exception {
		// Set before the screen is built, so the property is already in place when the tab
		// triggers its version check.
		System.setProperty("stub.version", "1.3.0");
		final MainActivity main = meTab();
		final TextView tip = (TextView) main.findViewById(R.id.versionTip);
		// The version check answers asynchronously, so the test polls the tip text instead of
		// asserting it at once.
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return tip.getText().toString().equals("new");
			}
		});
		main.findViewById(R.id.updateversion).performClick();
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && find(d.getWindow().getDecorView(), "是否更新到V1.3.0版本") != null;
			}
		});
		// The confirm button is found by its text in the latest dialog's view tree.
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新").performClick();
		// -1 is the default returned when nothing was stored, so a non-negative id shows the click
		// recorded a download.
		long id = main.getSharedPreferences("version_id", Context.MODE_PRIVATE).getLong("version_id", -1);
		assertTrue(id >= 0);
		DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
		// The shadow DownloadManager keeps each enqueued request by its id, and that request's URI
		// must name the 1.3.0 package file.
		assertEquals("http://analytic.healthapi.example/download/JaldeNia_1.3.0.apk",
				shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());
	}

	@Test
	public void sameVersionSaysItIsCurrent() throws Exception {
		System.setProperty("stub.version", "1.2.5");
		final MainActivity main = meTab();
		final TextView tip = (TextView) main.findViewById(R.id.versionTip);
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return tip.getText().toString().equals("已是最新版本");
			}
		});
		// When there is nothing to update, the update row must be disabled.
		assertTrue(!main.findViewById(R.id.updateversion).isEnabled());
	}
}
