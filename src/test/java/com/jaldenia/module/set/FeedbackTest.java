/*
 * Submits feedback through MyFeedBack with no user logged in, so accepted text is stored in
 * MeRoutes under key "-1" and name "建议反馈". Whitespace-only text is refused before anything is
 * stored, and spaces around accepted text are trimmed.
 */
package com.jaldenia.module.set;

import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.stub.MeRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback text reaches the server's key-value storage; blank text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Test
	public void feedbackIsStoredUnderItsKeyAndBlankTextIsRefused() throws Exception {
		AccountTesting.start();
		MyFeedBack feedback = Robolectric.buildActivity(MyFeedBack.class).setup().get();
		type(feedback, R.id.fb_inputContent, "   ");
		feedback.findViewById(R.id.btnCommit).performClick();
		waitForToast("反馈内容不能为空");
		// Nothing was stored for the refused text.
		assertNull(MeRoutes.value("-1", "建议反馈"));

		type(feedback, R.id.fb_inputContent, " 希望增加夜间模式 ");
		feedback.findViewById(R.id.btnCommit).performClick();
		waitForToast("意见反馈成功");
		// The leading and trailing spaces were trimmed before sending.
		assertEquals("希望增加夜间模式", MeRoutes.value("-1", "建议反馈"));
		// A successful submit closes the page.
		assertTrue(feedback.isFinishing());
	}
}
