/*
 * Logs in seed user 1001, sets package 101 in HealthDataStore and opens its detail, waiting for
 * the institution count and item count texts. It opens the item list, then runs the detail through
 * pause, stop, restart, start and resume by hand, as a return would, and checks that the count is
 * shown again. Clicking an institution row opens that institution, and clicking its address opens
 * the map, whose marker2 field must hold a marker that has an info window.
 */
package com.jaldenia.module.healthmanagement;

import static com.jaldenia.module.healthmanagement.CheckupTesting.next;
import static com.jaldenia.module.healthmanagement.CheckupTesting.waitText;
import static org.junit.Assert.assertNotNull;

import air.com.jaldenia.JaldeNia.R;

import android.app.Instrumentation;

import app.data.HealthDataStore;

import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A package's detail, its items, one of its institutions and that institution on the map. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpDetailTest {

	@Test
	public void detailItemsInstitutionAndMap() throws Exception {
		CheckupTesting.login(1001);
		// The detail screen takes the package to show from this shared store, so the store must be
		// set before the screen is built.
		HealthDataStore.getInstance().setPackageId(101);
		CheckUpDetailFragmentActivity detail = Robolectric.buildActivity(CheckUpDetailFragmentActivity.class).setup().get();
		waitText(detail, "共4家");
		waitText(detail, "体检项目(3项)");
		detail.findViewById(R.id.ll_physical_project).performClick();
		waitText(next(detail, HealthPhysicalProjectActivity.class), "肝功能");
		Instrumentation app = InstrumentationRegistry.getInstrumentation(); // back from the item list
		// The lifecycle calls must run in this order; the resume is what lets the screen refresh
		// its data.
		app.callActivityOnPause(detail);
		app.callActivityOnStop(detail);
		app.callActivityOnRestart(detail);
		app.callActivityOnStart(detail);
		app.callActivityOnResume(detail);
		waitText(detail, "共4家");

		CheckupTesting.clickRow(detail, "康宁体检中心（天河分院）");
		MainInstitutionsDetail institution = next(detail, MainInstitutionsDetail.class);
		waitText(institution, "共3个体检套餐");
		waitText(institution, "体育西路88号");
		institution.findViewById(R.id.institutions_address_layout).performClick();
		MarkerActivity map = next(institution, MarkerActivity.class);
		// marker2 is a private field read by reflection; null would mean the map never placed the
		// institution.
		Object marker = ReflectionHelpers.getField(map, "marker2");
		assertNotNull(marker);
		assertNotNull(map.getInfoWindow((com.amap.api.maps2d.model.Marker) marker));
	}
}
