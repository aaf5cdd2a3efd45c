/*
 * Checks the doctor search opened from the find-doctor home's search box. A keyword of spaces must
 * be refused with the keywordnull toast, and part of a name must find only the matching doctors
 * with their hospital. The second test adds 16 copies of doctor 101 to the server's private map.
 * It checks a first page of 15 rows, a pull-up that appends the 16th, and a repeated search that
 * starts again at 15. The copies are removed in a finally block.
 */
package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.pullUp;
import static com.jaldenia.module.discover.DiscoverTesting.serverData;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.waitRows;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldenia.stub.FindDoctorRoutes;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The doctor search, opened from the find-doctor home's search box. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSearchTest {

	@Test
	public void partOfANameFindsThoseDoctorsAndABlankKeywordIsRefused() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		home.findViewById(R.id.edit_text).performClick();
		DiscoverDoctorSearchActivity search = next(home, DiscoverDoctorSearchActivity.class);
		EditText field = (EditText) search.findViewById(R.id.edit_text);

		// Two spaces count as a blank keyword, so the check must trim the text and not only test
		// for emptiness.
		field.setText("  ");
		search.findViewById(R.id.btnConfirm).performClick(); // at once, before the keyboard opens
		// The toast uses its own layout, so its text is read from the title_tv view inside it.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv);
		assertEquals(search.getString(R.string.keywordnull), toast.getText().toString());

		field.setText("志远");
		search.findViewById(R.id.btnConfirm).performClick();
		waitText(search, "林志远");
		waitText(search, "广州天河仁和医院");
		// 王丽华 does not contain 志远, so she must be left out of the results.
		assertNull(find(search.getWindow().getDecorView(), "王丽华"));
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(search); // it asks no more
	}

	@Test
	public void aPullUpAddsTheNextPageAndANewSearchStartsAgainAtTheFirst() throws Exception {
		start();
		Map<Integer, JSONObject> doctors = serverData(FindDoctorRoutes.class, "doctors");
		for (int i = 1; i <= 16; i++) { // the seed has too few doctors for a second page of 15
			// The copies have Ids 9001 to 9016 and names 测试医生1 to 测试医生16, all matching the
			// keyword: 15 on the first page and 1 on the second.
			doctors.put(9000 + i, new JSONObject(doctors.get(101).toString()).put("Id", 9000 + i).put("Name", "测试医生" + i));
		}
		try {
			ActivityController<DiscoverDoctorSearchActivity> shown = Robolectric.buildActivity(DiscoverDoctorSearchActivity.class).setup();
			DiscoverDoctorSearchActivity search = shown.get();
			PullToRefreshListView results = (PullToRefreshListView) search.findViewById(R.id.questionlist);
			ListView list = results.getRefreshableView();
			((EditText) search.findViewById(R.id.edit_text)).setText("测试医生");
			search.findViewById(R.id.btnConfirm).performClick();
			// This only waits for the first page; the pull-up below needs it to be loaded first.
			waitRows(list, 15);
			pullUp(results);
			assertEquals(16, waitRows(list, 16));

			search.findViewById(R.id.btnConfirm).performClick(); // the same search once more
			// Fifteen rows, not 31, show that a repeated search clears the list and asks again for
			// page 1 instead of the next page.
			assertEquals(15, waitRows(list, 15));
			shown.destroy();
		} finally {
			// The copies are removed even when an assertion fails, so other tests see only the
			// seed doctors.
			for (int i = 1; i <= 16; i++) {
				doctors.remove(9000 + i);
			}
		}
	}
}
