/*
 * Checks the disease search. An empty keyword must be refused with the keywordnull toast. Keywords
 * must find only matching diseases, and an empty box must show the earlier keywords newest first.
 * A history entry can be tapped to search again, and a search must still work after the screen is
 * covered and uncovered. Clearing the history through the footer and its dialog must leave no
 * history, even after the box is typed in and emptied again.
 */
package com.jaldenia.module.disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.stub.ReplacementServer;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The server finds the diseases whose name holds the keyword; the keywords are kept until cleared. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseSearchTest {

	@Test
	public void keywordFindsMatchingDiseasesAndHistoryIsKeptUntilCleared() throws Exception {
		ReplacementServer.start();
		SelfSerach home = Screens.open(SelfSerach.class, null);
		home.findViewById(R.id.edit_text).performClick();
		DiseaseSearchActivity search = Screens.next(home, DiseaseSearchActivity.class);
		EditText box = (EditText) search.findViewById(R.id.edit_text);

		search.findViewById(R.id.btnConfirm).performClick(); // at once, before the keyboard opens; nothing typed: asks for a keyword
		assertEquals(search.getString(R.string.keywordnull),
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv)).getText().toString());

		box.setText("胃");
		search.findViewById(R.id.btnConfirm).performClick();
		Screens.waitForText(search, "胃溃疡");
		// The texts must start with the back label, the box's own text, then the matches in server
		// order.
		assertTrue(Screens.texts(search), Screens.texts(search).startsWith("|返回|胃|胃炎|胃溃疡|"));
		box.setText("炎");
		search.findViewById(R.id.btnConfirm).performClick();
		Screens.waitForText(search, "结膜炎");
		// The new keyword replaces the results, so matches of the first keyword must be gone.
		assertFalse(Screens.texts(search).contains("胃溃疡"));

		box.setText(""); // an empty box shows the history, newest first
		// 炎 comes before 胃 because it was searched last, and the clear-history footer follows the
		// entries.
		assertTrue(Screens.texts(search), Screens.texts(search).contains("|搜索历史|炎|胃|清除搜索历史|"));
		Screens.tap(search, "胃"); // searches it again
		Screens.waitForText(search, "胃溃疡");
		Screens.tap(search, "胃溃疡");
		Screens.waitForText(Screens.next(search, DiseaseDetailBaseActivity.class), "什么是胃溃疡");
		Instrumentation app = InstrumentationRegistry.getInstrumentation(); // the detail covers the search, then closes
		// These calls run the lifecycle of being covered by the detail and then coming back, so
		// the search below shows the screen still answers after a restart.
		app.callActivityOnPause(search);
		app.callActivityOnStop(search);
		app.callActivityOnRestart(search);
		app.callActivityOnStart(search);
		app.callActivityOnResume(search);
		box.setText("哮"); // a search after coming back
		search.findViewById(R.id.btnConfirm).performClick();
		Screens.waitForText(search, "哮喘");

		box.setText("");
		// myfootView is the footer that clears the history; it takes effect only once the dialog
		// is confirmed.
		search.findViewById(R.id.myfootView).performClick();
		Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertFalse(Screens.texts(search).contains("搜索历史"));
		// Typing and then clearing again redraws the empty-box view, so the history must stay gone
		// and not merely be hidden until the next redraw.
		box.setText("x");
		box.setText("");
		assertFalse(Screens.texts(search).contains("搜索历史"));
	}
}
