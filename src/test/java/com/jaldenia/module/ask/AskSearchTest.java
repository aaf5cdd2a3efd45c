/*
 * Logs in and searches 咳嗽. It checks that both matching questions show, that a question without
 * the word does not, and that a result opens AskDialogueActivity. Next it searches 牙疼, which finds
 * nothing and shows the empty message. Clearing the field shows both keywords as history. The
 * footer's dialog then clears the history.
 */
package com.jaldenia.module.ask;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The server finds the questions with the keyword; the history is kept and can be cleared. */
@RunWith(RobolectricTestRunner.class)
public class AskSearchTest {

	@Test
	public void keywordFindsQuestionsAndHistoryCanBeCleared() throws Exception {
		AskTesting.logIn();
		AskSearchActivity search = Robolectric.buildActivity(AskSearchActivity.class).setup().get();
		View root = search.getWindow().getDecorView();
		// Gives the screen's first background work time to finish before typing.
		AskTesting.settle(400);
		((EditText) root.findViewById(R.id.edit_text)).setText("咳嗽");
		click(root.findViewById(R.id.btnConfirm));
		waitForText(root, "感冒一周了还一直咳嗽怎么办");
		waitForText(root, "老人肺炎住院后咳嗽需要复查吗");
		assertNull(find(root, "饭后胃胀反酸是胃炎吗"));
		click(find(root, "感冒一周了还一直咳嗽怎么办"));
		AskTesting.next(search, AskDialogueActivity.class);

		((EditText) root.findViewById(R.id.edit_text)).setText("牙疼");
		click(root.findViewById(R.id.btnConfirm));
		assertEquals(View.VISIBLE, waitForText(root, "暂无搜索结果").getVisibility());

		((EditText) root.findViewById(R.id.edit_text)).setText("");
		waitForText(root, "咳嗽");
		waitForText(root, "牙疼");
		// myfootView opens a confirm dialog; 确定 in it clears the history.
		click(root.findViewById(R.id.myfootView));
		Dialog dialog = ShadowDialog.getLatestDialog();
		click(find(dialog.getWindow().getDecorView(), "确定"));
		// find visits only visible views, so once history_ll is hidden, 咳嗽 is found nowhere on the
		// screen.
		assertTrue(!root.findViewById(R.id.history_ll).isShown());
		assertNull(find(root, "咳嗽"));
	}
}
