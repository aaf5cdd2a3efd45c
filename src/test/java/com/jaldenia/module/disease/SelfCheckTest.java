/*
 * Checks that the self-check home fills its frequent-disease grid from the local server and that
 * an entry opens that disease's detail. The grid is filled from a server reply, so the test waits
 * until a known name is shown before it counts the rows. It then taps 高血压 and checks that the
 * detail screen the home starts shows that disease's heading and department.
 */
package com.jaldenia.module.disease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.com.jaldenia.JaldeNia.R;

import android.widget.GridView;

import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The self-check home shows the frequent diseases from the server; each opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {

	@Test
	public void frequentDiseasesComeFromTheServerAndOpenTheirDetail() throws Exception {
		ReplacementServer.start();
		SelfSerach home = Screens.open(SelfSerach.class, null);
		Screens.waitForText(home, "感冒");
		// the first page of 24, the most followed first
		assertEquals(24, ((GridView) home.findViewById(R.id.gridview_cont)).getAdapter().getCount());
		// The bars in the pattern mark where one shown text ends and the next begins, so this
		// passes only if the four names appear next to each other in this order. The full text is
		// the failure message.
		assertTrue(Screens.texts(home), Screens.texts(home).contains("|感冒|高血压|糖尿病|胃炎|"));

		Screens.tap(home, "高血压");
		// The detail screen is built from the intent that the home asked to start after the tap.
		DiseaseDetailBaseActivity detail = Screens.next(home, DiseaseDetailBaseActivity.class);
		Screens.waitForText(detail, "什么是高血压");
		assertTrue(Screens.texts(detail).contains("|挂号科室：心血管内科|"));
	}
}
