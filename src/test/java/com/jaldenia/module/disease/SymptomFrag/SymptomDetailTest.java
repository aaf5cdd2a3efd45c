/*
 * Goes from the self-check home to the 肺炎 detail, then through its symptom tab to the 发热 symptom
 * screen. On that screen it checks the description, the cause tab, the related-disease tab and the
 * article tab in turn. It then goes back and opens 咳嗽 from the same disease screen, to check that
 * the article list is rebuilt for each symptom. Every tab that loads from the server is followed
 * by waitForText before its assertion.
 */
package com.jaldenia.module.disease.SymptomFrag;

import static org.junit.Assert.assertTrue;

import com.jaldenia.module.disease.Screens;
import com.jaldenia.module.disease.SelfSerach;
import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.stub.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A symptom of a disease: its detail, the diseases it points to and its articles. */
@RunWith(RobolectricTestRunner.class)
public class SymptomDetailTest {

	@Test
	public void symptomShowsItsDetailDiseasesAndArticles() throws Exception {
		ReplacementServer.start();
		SelfSerach home = Screens.open(SelfSerach.class, null);
		Screens.waitForText(home, "肺炎");
		Screens.tap(home, "肺炎");
		DiseaseDetailBaseActivity disease = Screens.next(home, DiseaseDetailBaseActivity.class);
		Screens.waitForText(disease, "什么是肺炎");
		Screens.tap(disease, "症状");
		Screens.tap(disease, "发热");
		SymptomDetailBaseActivity symptom = Screens.next(disease, SymptomDetailBaseActivity.class);
		Screens.waitForText(symptom, "体温高于正常范围，多见于感染。");
		Screens.tap(symptom, "病因");
		assertTrue(Screens.texts(symptom).contains("|多由病毒或细菌感染引起。|"));
		Screens.tap(symptom, "鉴别"); // the diseases with this symptom
		Screens.waitForText(symptom, "感冒");
		String shown = Screens.texts(symptom);
		// The diseases tab must list 感冒 and 肺炎 after its header but not 胃炎, so only diseases
		// linked to this symptom may appear.
		assertTrue(shown, shown.contains("|发热类似症状鉴别|感冒|") && shown.contains("|肺炎|") && !shown.contains("|胃炎|"));
		Screens.tap(symptom, "文章");
		Screens.waitForText(symptom, "感冒的早期信号有哪些");
		assertTrue(Screens.texts(symptom).contains("|发热相关知识|感冒的早期信号有哪些|支气管炎的早期信号有哪些|肺炎的早期信号有哪些|"));

		// another symptom's articles replace them
		Screens.back(symptom);
		// Taps go to the disease screen that is still held. The symptom screen is not reused; the
		// new one comes from the next started intent.
		Screens.tap(disease, "咳嗽");
		SymptomDetailBaseActivity cough = Screens.next(disease, SymptomDetailBaseActivity.class);
		Screens.tap(cough, "文章");
		Screens.waitForText(cough, "哮喘的早期信号有哪些");
		// The cough list holds 哮喘, which the 发热 list did not, and it ends with 我要提问. So this
		// passes only if the list was rebuilt for 咳嗽 rather than kept from the earlier symptom.
		assertTrue(Screens.texts(cough), Screens.texts(cough).contains("|咳嗽相关知识|感冒的早期信号有哪些|支气管炎的早期信号有哪些|肺炎的早期信号有哪些|哮喘的早期信号有哪些|我要提问|"));
	}
}
