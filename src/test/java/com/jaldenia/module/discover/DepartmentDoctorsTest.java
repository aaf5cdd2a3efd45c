/*
 * Stores 深圳 as the chosen area in the init_area_id preferences, then opens the find-doctor home.
 * From the office button it reaches the department list, then 外科 and 骨科, and the department
 * details. It checks the details' doctors, the recommended hospitals of the stored area only, and
 * the department introduction.
 */
package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.page;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.tap;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;

import com.jaldenia.manager.AppConstants;
import com.jaldenia.module.discover.fragment.departmentdetails.DeptDetailsFragmentActivity;
import com.jaldenia.module.discover.fragment.departmentdetails.RecommendHospitalFrag;
import com.jaldenia.module.disease.DisByDepartment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** By department, from the find-doctor home's button, for the area chosen there. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentDoctorsTest {

	@Test
	public void departmentShowsItsDoctorsAndTheChosenAreasHospitals() throws Exception {
		start();
		// 深圳 (area 6) chosen on an earlier visit
		RuntimeEnvironment.getApplication().getSharedPreferences("init_area_id", Context.MODE_PRIVATE).edit()
				.putInt("ISSELECTEDAREA", 6).putString("ISSELECTEDAREANAME", "全深圳").commit();
		// The home is built after the preferences are written, so it starts with 深圳 rather than a
		// located city.
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		home.findViewById(R.id.btnOffice).performClick();
		DisByDepartment departments = next(home, DisByDepartment.class);
		// The department list must be started with the extra "id" equal to
		// AppConstants.requestEnd; 0 is the default when it is missing.
		assertEquals(AppConstants.requestEnd, departments.getIntent().getIntExtra("id", 0));
		tap(departments, "外科");
		// 外科 opens its sub-departments, and 骨科 among them opens the details screen.
		tap(departments, "骨科");
		DeptDetailsFragmentActivity details = next(departments, DeptDetailsFragmentActivity.class);
		waitText(details, "黄振宇");
		tap(details, "推荐医院");
		waitText(details, "深圳南山济民医院");
		// Only the RecommendHospitalFrag's own view is searched, so texts in other tabs cannot
		// hide a 广州 hospital that slipped into the 深圳 list.
		assertNull(find(page(details, RecommendHospitalFrag.class), "广州天河康宁医院"));
		tap(details, "科室介绍");
		waitText(details, "骨折、颈椎病、腰痛");
	}
}
