/*
 * Checks the find-doctor paths that start from a disease. The first test goes from the body button
 * through letter B and 便秘 to that disease's doctors and hospitals, with doctors and hospitals of
 * other departments and cities left out. The second test adds 21 diseases under A to the server's
 * private list, checks paging by 20 rows with a pull-up, and checks that picking another letter
 * starts again from the first page. The added rows are removed in a finally block, so later tests
 * see the seed list unchanged.
 */
package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.pullUp;
import static com.jaldenia.module.discover.DiscoverTesting.serverData;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.tap;
import static com.jaldenia.module.discover.DiscoverTesting.waitRows;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldenia.module.discover.fragment.diseasesearch.DiseaseSearchFragmentActivity;
import com.jaldenia.stub.DiseaseRoutes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** By disease, from the find-doctor home's button: the disease's doctors and hospitals in the located city. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseDoctorsTest {

	@Test
	public void diseaseShowsTheDoctorsAndHospitalsOfItsDepartment() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		home.findViewById(R.id.btnBody).performClick();
		FindDoctorDiseaseDepart letters = next(home, FindDoctorDiseaseDepart.class);
		tap(letters, "B");
		tap(letters, "便秘");
		DiseaseSearchFragmentActivity disease = next(letters, DiseaseSearchFragmentActivity.class);
		waitText(disease, "陈建国");
		// 林志远 belongs to another department, so his absence shows the doctors are filtered by the
		// disease.
		assertNull(find(disease.getWindow().getDecorView(), "林志远"));
		tap(disease, "推荐医院");
		waitText(disease, "广州天河仁和医院");
		// The 深圳 hospital is left out because only hospitals of the located city are listed.
		assertNull(find(disease.getWindow().getDecorView(), "深圳南山济民医院"));
		InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(letters); // it asks no more
	}

	@Test
	public void aLetterPagesOnPullUpAndTheNextLetterStartsAtItsFirstPage() throws Exception {
		start();
		// serverData reads the server's static list by reflection, and adding to it changes what
		// later requests return.
		List<JSONObject> diseases = serverData(DiseaseRoutes.class, "diseases");
		List<JSONObject> added = new ArrayList<JSONObject>();
		for (int i = 1; i <= 21; i++) { // the seed has no letter with a second page of 20
			// Each copy of the first seed disease gets a new Id (9001 to 9021), a new name and
			// letter A: 21 rows, one full page of 20 plus one more.
			added.add(new JSONObject(diseases.get(0).toString()).put("Id", 9000 + i).put("Name", "测试病" + i).put("Letter", "A"));
		}
		diseases.addAll(added);
		try {
			ActivityController<FindDoctorDiseaseDepart> shown = Robolectric.buildActivity(FindDoctorDiseaseDepart.class).setup();
			PullToRefreshListView right = (PullToRefreshListView) shown.get().findViewById(R.id.lvDRight);
			ListView list = right.getRefreshableView();
			assertEquals(20, waitRows(list, 20)); // A, the first letter
			pullUp(right);
			// The pull-up asks for the second page, which holds only the 21st disease, and it is
			// appended: 20 + 1 = 21 rows.
			assertEquals(21, waitRows(list, 21));
			tap(shown.get(), "B");
			// Two rows, not 23, show that the new letter replaced the list and asked again for
			// page 1.
			assertEquals(2, waitRows(list, 2)); // 便秘 and 鼻炎, from the first page of B
			// Destroying the screen stops its requests before the added diseases are removed.
			shown.destroy();
		} finally {
			// The added rows are removed even when an assertion fails, so other tests see only the
			// seed.
			diseases.removeAll(added);
		}
	}
}
