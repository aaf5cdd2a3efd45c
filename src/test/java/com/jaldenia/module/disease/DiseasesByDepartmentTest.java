/*
 * Opens the departments from the self-search home, then one department's diseases. It checks their
 * order by attention, then the letter sort filtered to B.
 */
package com.jaldenia.module.disease;

import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The departments (of the Q&A categories), then a department's diseases by attention or letter. */
@RunWith(RobolectricTestRunner.class)
public class DiseasesByDepartmentTest {

	@Test
	public void departmentListsItsDiseasesByAttentionAndByLetter() throws Exception {
		ReplacementServer.start();
		SelfSerach home = Screens.open(SelfSerach.class, null);
		Screens.tap(home, "按科室");
		DisByDepartment departments = Screens.next(home, DisByDepartment.class);
		Screens.waitForText(departments, "消化内科");
		Screens.tap(departments, "消化内科");
		KeShiLookingActivity department = Screens.next(departments, KeShiLookingActivity.class);
		Screens.waitForText(department, "便秘");
		// The department's diseases must come in the server's attention order, under the two sort
		// buttons.
		assertTrue(Screens.texts(department), Screens.texts(department).contains("|消化内科|关注度|字母排序|胃炎|胃溃疡|便秘|"));

		// zimupaiBtn switches to the letter sort, which shows the letter index tapped next.
		department.findViewById(R.id.zimupaiBtn).performClick();
		Screens.tap(department, "B"); // 便秘, the one with a B
		Screens.waitForText(department, "便秘");
		// Only 便秘 may remain after B is picked, so 胃炎 must be gone.
		assertTrue(Screens.texts(department), Screens.texts(department).endsWith("|便秘|") && !Screens.texts(department).contains("胃炎"));
	}
}
