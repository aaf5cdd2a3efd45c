/*
 * Checks the add-drug screen and the drug search for the category set beforehand in
 * MedicineManager (type, title, id 9). The add list must show the category's drugs and none from
 * elsewhere. Tapping a row's add button must make the server keep the drug under the user's
 * per-category key. The search must then show a matching drug with its diseases and only one
 * result row.
 */
package com.jaldenia.module.medicinebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.EditText;

import app.data.MedicineManager;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.Views;
import com.jaldenia.stub.MeRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category's drugs can be added to the box (kept on the server); a search finds the category's drugs. */
@RunWith(RobolectricTestRunner.class)
public class AddDrugTest {

	@Test
	public void addsACategorysDrugAndFindsDrugsByName() throws Exception {
		MedicineBoxTesting.login(1104);
		// These MedicineManager values are set before the activity is built, which then lists
		// category 9.
		MedicineManager.getInstance().setSearchType("categorymedicine");
		MedicineManager.getInstance().setTitle("肠胃用药");
		MedicineManager.getInstance().setDrugCategoryId(9);
		AddDrugActivity add = Robolectric.buildActivity(AddDrugActivity.class).setup().get();
		final View list = add.findViewById(R.id.add_drug_list);
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MedicineBoxTesting.position(list, "开塞露") >= 0;
			}
		});
		assertTrue(MedicineBoxTesting.position(list, "蒙脱石散") >= 0);
		// A drug outside the category must not be listed.
		assertEquals(-1, MedicineBoxTesting.position(list, "感冒灵颗粒"));
		// row builds a fresh view for that position from the adapter, and the add button is
		// clicked on that view.
		MedicineBoxTesting.row(list, MedicineBoxTesting.position(list, "开塞露")).findViewById(R.id.btnAdd).performClick();
		// The key is the uid, then _MY_DISEASE_, then the category id; it is polled because the
		// add reaches the server asynchronously.
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MeRoutes.value("1104", "1104_MY_DISEASE_9") != null;
			}
		});
		// After one add the key holds a list with a single id.
		assertEquals("[10]", MeRoutes.value("1104", "1104_MY_DISEASE_9"));

		DrugSearchActivity search = Robolectric.buildActivity(DrugSearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edit_text)).setText("炎"); // eight drugs, one of 肠胃用药
		search.findViewById(R.id.btnConfirm).performClick(); // at once, before the keyboard opens
		final View results = search.findViewById(R.id.questionlist);
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MedicineBoxTesting.position(results, "奥美拉唑肠溶胶囊") >= 0;
			}
		});
		assertNotNull(Views.find(MedicineBoxTesting.row(results, MedicineBoxTesting.position(results, "奥美拉唑肠溶胶囊")), "胃炎 胃溃疡"));
		// The adapter count includes header and footer views, so both are subtracted to count
		// result rows. One row, against the eight matches noted above, shows the search is limited
		// to the category.
		assertEquals(1, MedicineBoxTesting.list(results).getAdapter().getCount()
				- MedicineBoxTesting.list(results).getHeaderViewsCount() - MedicineBoxTesting.list(results).getFooterViewsCount());
	}
}
