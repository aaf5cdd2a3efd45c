/*
 * Opens the self-search home and, for each of the crowd, body part and letter entries, checks that
 * the chosen item lists its diseases. For the crowd entry it also opens one disease's detail. Each
 * list screen is closed with Screens.back before the next entry, so it stops listening and cannot
 * change the texts read later.
 */
package com.jaldenia.module.disease;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** By body part, crowd or first letter, the server lists the diseases of the chosen entry. */
@RunWith(RobolectricTestRunner.class)
public class BrowseDiseasesTest {

	@Test
	public void eachEntryListsItsDiseases() throws Exception {
		ReplacementServer.start();
		// The home is opened with a null intent, as it is opened without extras.
		SelfSerach home = Screens.open(SelfSerach.class, null);
		Screens.tap(home, "按人群");
		PosDepartmentList crowd = Screens.next(home, PosDepartmentList.class);
		Screens.waitForText(crowd, "感冒"); // 男性, the first entry
		Screens.tap(crowd, "孕妇");
		Screens.waitForText(crowd, "妊娠呕吐");
		// The texts must end with the selected crowd followed by exactly its two diseases, so no
		// rows from the first crowd remain.
		assertTrue(Screens.texts(crowd), Screens.texts(crowd).endsWith("|孕妇|便秘|妊娠呕吐|"));
		Screens.tap(crowd, "便秘");
		Screens.waitForText(Screens.next(crowd, DiseaseDetailBaseActivity.class), "什么是便秘");
		// The crowd screen is destroyed here; otherwise it would keep answering while the
		// body-part screen is checked.
		Screens.back(crowd);

		Screens.tap(home, "按部位");
		PosDepartmentList part = Screens.next(home, PosDepartmentList.class);
		Screens.waitForText(part, "偏头痛"); // 头部, the first entry
		Screens.tap(part, "腹部");
		Screens.waitForText(part, "胃溃疡");
		// 感冒 is the first crowd's disease, so it must not show among the 腹部 diseases.
		assertFalse(Screens.texts(part).contains("|感冒|"));
		Screens.back(part);

		Screens.tap(home, "按字母");
		PosDepartmentList letter = Screens.next(home, PosDepartmentList.class);
		Screens.tap(letter, "B"); // after A, which has none
		Screens.waitForText(letter, "鼻炎");
		// The texts must end with exactly B's two diseases, in the order the server gives.
		assertTrue(Screens.texts(letter), Screens.texts(letter).endsWith("|鼻炎|便秘|"));
	}
}
