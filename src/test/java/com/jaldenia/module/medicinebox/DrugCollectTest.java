/*
 * Opens DrugCollectActivity for category 9 after seeding the user's per-category value on the
 * server. It checks that the listed drugs come with their diseases and that the empty-state layout
 * stays hidden. Tapping a row must start DrugDetailFragmentActivity and leave that drug's id in
 * MedicineManager.
 */
package com.jaldenia.module.medicinebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;

import app.data.MedicineManager;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;
import com.jaldenia.utility.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drugs of one category come from the server's storage, with each drug's data and diseases. */
@RunWith(RobolectricTestRunner.class)
public class DrugCollectTest {

	@Test
	public void showsTheCategorysDrugsKeptOnTheServer() throws Exception {
		MedicineBoxTesting.login(1103);
		// Seeds the key for user 1103 and category 9 with two ids before the screen is built, so
		// the list has server data to load.
		MedicineBoxTesting.store(1103, "1103_MY_DISEASE_9", "[4,9]");
		ContextUtil.getInstance().setProperty("isFirstStartAdd", "false");
		MedicineManager.getInstance().setSearchType("categorymedicine");
		MedicineManager.getInstance().setTitle("肠胃用药");
		MedicineManager.getInstance().setDrugCategoryId(9);
		final DrugCollectActivity collect = Robolectric.buildActivity(DrugCollectActivity.class).setup().get();
		final View list = collect.findViewById(R.id.drug_collect_list);
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				return MedicineBoxTesting.position(list, "蒙脱石散") >= 0;
			}
		});
		assertTrue(MedicineBoxTesting.position(list, "奥美拉唑肠溶胶囊") >= 0);
		assertTrue(MedicineBoxTesting.position(list, "胃炎 胃溃疡") >= 0);
		// LLNull stays hidden once the list has rows.
		assertEquals(View.GONE, collect.findViewById(R.id.LLNull).getVisibility());

		MedicineBoxTesting.tapRow(list, "蒙脱石散");
		AccountTesting.waitFor(new AccountTesting.Check() {
			public boolean done() {
				// peek leaves the started intent in place, so the assertion below can still take
				// it with getNextStartedActivity.
				return shadowOf(collect).peekNextStartedActivity() != null;
			}
		});
		assertEquals(DrugDetailFragmentActivity.class.getName(), shadowOf(collect).getNextStartedActivity().getComponent().getClassName());
		// The tapped row's drug id, 9, is the same id DrugDetailTest opens for 蒙脱石散.
		assertEquals(9, MedicineManager.getInstance().getMedicineId());
	}
}
