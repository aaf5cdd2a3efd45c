/*
 * Seeds user 1101's disease list on the server as JSON, clears the phone's copy, and opens
 * MainDrugActivity. Its grid must then show exactly the two stored diseases. Tapping btnchangwei
 * must start DrugCollectActivity and leave the title, id 9 and search type in MedicineManager.
 */
package com.jaldenia.module.medicinebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.GridView;

import app.data.MedicineManager;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The box home shows the user's diseases kept on the server and the drug categories. */
@RunWith(RobolectricTestRunner.class)
public class MedicineBoxHomeTest {

	@Test
	public void showsTheServersDiseasesAndOpensACategory() throws Exception {
		MedicineBoxTesting.login(1101);
		MedicineBoxTesting.store(1101, "1101_MY_DISEASE", "[{\"ID\":5,\"name\":\"胃炎\"},{\"ID\":13,\"name\":\"失眠\"}]");
		// Clearing the local copy makes the grid's two entries come only from the server value.
		MedicineManager.getInstance().clearMyDiseases();
		final MainDrugActivity box = Robolectric.buildActivity(MainDrugActivity.class).setup().get();
		final GridView grid = (GridView) box.findViewById(R.id.gridview_drug);
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				// The adapter may not exist yet, so it is checked for null before its count.
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
			}
		});
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertNotNull(Views.find(grid, "胃炎"));
		assertNotNull(Views.find(grid, "失眠"));

		box.findViewById(R.id.btnchangwei).performClick();
		// These are the same MedicineManager values the collect and add tests set by hand before
		// opening their screens.
		assertEquals(DrugCollectActivity.class.getName(), shadowOf(box).getNextStartedActivity().getComponent().getClassName());
		assertEquals("肠胃用药", MedicineManager.getInstance().getTitle());
		assertEquals(9, MedicineManager.getInstance().getDrugCategoryId());
		assertEquals("categorymedicine", MedicineManager.getInstance().getSearchType());
	}
}
