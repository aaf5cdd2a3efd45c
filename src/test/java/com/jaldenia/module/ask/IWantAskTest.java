/*
 * Walks through asking a question from AskWhy's bottom button. A submit with no text must be
 * refused with a toast. A filled question, with an age from the dialog and a photo, must then
 * reach the server with the logged-in user, the age and a file the server received. Finally a
 * fresh MainQuestion screen must list the question. Two polling loops share one deadline, so the
 * upload and the submit together get at most 8 seconds.
 */
package com.jaldenia.module.ask;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.ask.AskTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaldenia.module.set.MainQuestion;
import com.jaldenia.stub.AskRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A question with text, age and a photo reaches the server and shows in "my questions"; an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class IWantAskTest {

	@Test
	public void questionWithPhotoReachesTheServerAndEmptyOneIsRefused() throws Exception {
		AskTesting.logIn();
		AskWhy ask = Robolectric.buildActivity(AskWhy.class).setup().get();
		AskTesting.settle(300);
		click(ask.findViewById(R.id.bottomAskBtn));
		final IWantAsk page = AskTesting.next(ask, IWantAsk.class);
		// The question count before submitting gives the index at which this test's question will
		// land, so the checks below read that one even if earlier tests added others.
		int asked = AskRoutes.questions.size();

		// Nothing is typed yet, so this must stop at the toast and add nothing to
		// AskRoutes.questions.
		click(page.findViewById(R.id.submitBtn));
		assertEquals("请输入问题描述", AskTesting.toast());

		((EditText) page.findViewById(R.id.questionET)).setText("最近总是失眠多梦，白天没精神，需要吃药吗？");
		click(page.findViewById(R.id.ageLL));
		// The age dialog is confirmed without changing it, and the Age check below expects 30 from
		// that.
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		click(page.findViewById(R.id.ImageBtn));
		AskTesting.takePhoto(page);
		AskTesting.settle(0);
		// A single deadline covers both the upload wait and the submit wait below.
		long end = System.currentTimeMillis() + 8000;
		// The upload row gets a child once the photo is in place; submitting earlier would send
		// the question without the file checked below.
		while (((LinearLayout) page.findViewById(R.id.ll_upload)).getChildCount() == 0 && System.currentTimeMillis() < end) {
			AskTesting.settle(100);
		}
		click(page.findViewById(R.id.submitBtn));
		// The page finishes once the server has accepted the question, and only then is the
		// success toast shown.
		while (!page.isFinishing() && System.currentTimeMillis() < end) {
			AskTesting.settle(100);
		}
		assertEquals("提问成功，请等待医生回答", AskTesting.toast());
		JSONObject question = AskRoutes.questions.get(asked);
		assertEquals(AskTesting.UID, question.getInt("UserId"));
		assertEquals(30, question.getInt("Age"));
		// The File value must be a key of the server's received pictures; the file name is the
		// failure message.
		assertTrue(question.getString("File"), AskRoutes.pictures.containsKey(question.getString("File")));

		MainQuestion mine = Robolectric.buildActivity(MainQuestion.class).setup().get();
		AskTesting.waitForText(mine.getWindow().getDecorView(), "最近总是失眠多梦，白天没精神，需要吃药吗");
	}
}
