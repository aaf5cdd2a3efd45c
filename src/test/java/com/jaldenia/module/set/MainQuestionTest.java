/*
 * Logs in the ask-module user and works through MainQuestion: it finds a question row by its
 * title, opens the question's detail, then sends a follow-up with a photo. Finally it checks that
 * AskRoutes received both the text and the picture. The two follow-up waits share one 8-second
 * deadline, each polling in 100 ms steps with AskTesting.settle.
 */
package com.jaldenia.module.set;

import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.stub.AskRoutes;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The logged-in user's questions, one's detail, and a follow-up with a photo. */
@RunWith(RobolectricTestRunner.class)
public class MainQuestionTest {

	/** The row of the list that shows the text. */
	private static View row(View text) {
		// Climbs from the text to the view whose parent is the AdapterView, which is the text's
		// row.
		View p = text;
		while (!(p.getParent() instanceof AdapterView)) {
			p = (View) p.getParent();
		}
		return p;
	}

	@Test
	public void myQuestionDetailAndFollowUpWithPhoto() throws Exception {
		AskTesting.logIn();
		MainQuestion list = Robolectric.buildActivity(MainQuestion.class).setup().get();
		View question = row(waitForText(list.getWindow().getDecorView(), "年轻人血压偏高需要吃药吗"));
		// The question is shown as still awaiting an answer.
		waitForText(question, "待回答");

		click(question.findViewById(R.id.btnDetail));
		MainQuestionDetail detail = AskTesting.next(list, MainQuestionDetail.class);
		waitForText(detail.getWindow().getDecorView(), "体检发现血压145/95，平时没有不舒服，需要吃降压药吗？");
		waitForText(detail.getWindow().getDecorView(), "男  32岁");

		// The follow-up button is taken from the row found earlier, on the list page.
		click(question.findViewById(R.id.btnAddQuestion));
		final MainAddQuestion add = AskTesting.next(list, MainAddQuestion.class);
		((EditText) add.findViewById(R.id.addContentText)).setText("复测还是140/90，需要做什么检查？");
		click(add.findViewById(R.id.btnAddImg));
		// Supplies the photo result that the add-image action waits for.
		AskTesting.takePhoto(add);
		// One deadline for both waits: if the upload takes 6 s, the commit gets the remaining 2 s.
		long end = System.currentTimeMillis() + 8000;
		// The uploaded photo appears as a child of ll_upload; committing before then would send no
		// picture.
		while (((LinearLayout) add.findViewById(R.id.ll_upload)).getChildCount() == 0 && System.currentTimeMillis() < end) {
			AskTesting.settle(100);
		}
		click(add.findViewById(R.id.btnCommit));
		while (!add.isFinishing() && System.currentTimeMillis() < end) {
			AskTesting.settle(100);
		}
		assertEquals("追问成功", AskTesting.toast());
		// The follow-up is stored on the question at index 6 of AskRoutes' list.
		JSONArray adds = AskRoutes.questions.get(6).getJSONArray("adds");
		assertEquals("复测还是140/90，需要做什么检查？", adds.getJSONObject(0).getString("Content"));
		// The follow-up's File value must be a key among the pictures AskRoutes received, which
		// ties the photo to the text.
		assertTrue(AskRoutes.pictures.containsKey(adds.getJSONObject(0).getString("File")));
	}
}
