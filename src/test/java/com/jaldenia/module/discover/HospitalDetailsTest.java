/*
 * Sets 心血管内科 in 广州 on the shared HospitalDataCache, opens the department details and goes from its
 * recommended hospitals to one hospital's details. The first test checks the introduction,
 * experts, address and reviews. It then picks experts by department and checks that late answers
 * do not empty the list. The second test taps a key department in the introduction, which must
 * open the experts tab on that department's experts, and then goes back to the department list.
 */
package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.page;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.tap;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;

import app.data.HospitalDataCache;

import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.module.discover.fragment.departmentdetails.DeptDetailsFragmentActivity;
import com.jaldenia.module.discover.fragment.hospitaldetails.ExpertsVisitFrag;
import com.jaldenia.module.discover.fragment.hospitaldetails.HospitalDetailsFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A hospital's introduction, experts, clinic guide and reviews, opened from a department's hospitals. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDetailsTest {

	@Test
	public void eachTabShowsThatHospital() throws Exception {
		start();
		// 心血管内科 (32) in 广州 (7), as the department list and the find-doctor home leave them
		HospitalDataCache.getInstance().setDepartmentId(32);
		// The name is set too because the details screen shows it; the second test does without
		// it.
		HospitalDataCache.getInstance().setDepartmentName("心血管内科");
		HospitalDataCache.getInstance().setAreaId(7);
		// The details screen reads the cache when it is set up, so the cache must be filled before
		// it is built.
		DeptDetailsFragmentActivity department = Robolectric.buildActivity(DeptDetailsFragmentActivity.class).setup().get();
		tap(department, "推荐医院");
		tap(department, "广州天河仁和医院");
		HospitalDetailsFragmentActivity hospital = next(department, HospitalDetailsFragmentActivity.class);
		waitText(hospital, "广州天河仁和医院是一所集医疗、教学、科研于一体的三级甲等综合医院，呼吸内科为省重点专科。");
		waitText(hospital, "林志远(呼吸内科)");
		waitText(hospital, "广州市天河区天河路100号");
		tap(hospital, "网友评价");
		waitText(hospital, "环境干净，就是周末人多。"); // the seed's two reviews of hospital 1
		waitText(hospital, "呼吸内科很专业，挂号方便。");
		tap(hospital, "专家出诊");
		tap(hospital, "消化内科"); // none at this hospital
		// The pause lets the empty answer for 消化内科 arrive before the next pick, so it cannot land
		// after the 呼吸内科 list.
		Thread.sleep(1000);
		tap(hospital, "呼吸内科");
		waitText(hospital, "周雅琴");
		// every answer of the experts' two loads keeps the list
		Thread.sleep(1000);
		// After the pause, 林志远 must still be listed, so no later answer has cleared or replaced
		// the experts.
		assertNotNull(waitText(hospital, "林志远"));
	}

	@Test
	public void aKeyDepartmentOfTheIntroductionOpensItsExpertsInTheExpertsTab() throws Exception {
		start();
		// The department name is left unset here; only the id and area are needed to reach the
		// hospital.
		HospitalDataCache.getInstance().setDepartmentId(32);
		HospitalDataCache.getInstance().setAreaId(7);
		DeptDetailsFragmentActivity department = Robolectric.buildActivity(DeptDetailsFragmentActivity.class).setup().get();
		tap(department, "推荐医院");
		tap(department, "广州天河仁和医院");
		HospitalDetailsFragmentActivity hospital = next(department, HospitalDetailsFragmentActivity.class);
		// The search is limited to the Focus_Keshi view, so the same department name elsewhere on
		// the screen is not tapped.
		AskTesting.click(AskTesting.waitForText(hospital.findViewById(R.id.Focus_Keshi), "呼吸内科"));
		View experts = page(hospital, ExpertsVisitFrag.class);
		AskTesting.waitForText(experts, "周雅琴");
		assertNull(find(experts, "消化内科")); // the experts stand in place of the departments
		experts.findViewById(R.id.keshiLL).performClick(); // back to the departments
		AskTesting.waitForText(experts, "消化内科");
		// Back on the department list, the experts are gone again.
		assertNull(find(experts, "周雅琴"));
	}
}
