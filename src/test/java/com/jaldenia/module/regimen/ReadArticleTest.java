/*
 * Opens RegimenFragmentActivity, taps the 睡前泡脚的好处 article in its pager, and builds
 * MainWebLoadDataActivity from the intent that tap started. The title view must show the article's
 * title at once. The body is loaded into the WebView asynchronously, so the test polls until
 * loadDataWithBaseURL has been called and checks that the HTML holds the title and a phrase from
 * the body.
 */
package com.jaldenia.module.regimen;

import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.webkit.WebView;

import com.jaldenia.module.regimen.fragment.RegimenFragmentActivity;
import com.jaldenia.module.ui.MainWebLoadDataActivity;
import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** An article tapped in a section opens with its title and body from the server in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class ReadArticleTest {

	@Test
	public void tappedArticleShowsItsBody() throws Exception {
		ReplacementServer.start();
		ActivityController<RegimenFragmentActivity> shown = Robolectric.buildActivity(RegimenFragmentActivity.class).setup();
		RegimenFragmentActivity regimen = shown.get();
		RegimenTesting.tap(waitForText(regimen.findViewById(R.id.viewpager), "睡前泡脚的好处"));
		shown.pause().stop(); // the next screen covers it

		// Builds the article screen from the intent the tap started, as the system would.
		MainWebLoadDataActivity page = Robolectric.buildActivity(MainWebLoadDataActivity.class,
				shadowOf(regimen).getNextStartedActivity()).setup().get();
		assertEquals("睡前泡脚的好处", ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
		ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.ask_webview));
		// Polls for up to 8 seconds, sleeping 50 ms and running posted main-looper work each
		// round, until the WebView has been given data.
		long end = System.currentTimeMillis() + 8000;
		while (web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String html = web.getLastLoadDataWithBaseURL().data;
		// The HTML is the assertion message, so a failure shows what was loaded.
		assertTrue(html, html.contains("睡前泡脚的好处") && html.contains("促进血液循环"));
	}
}
