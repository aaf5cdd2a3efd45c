/*
 * Opens the 感冒 detail from the self-check home and checks each tab in turn: summary fields, diet,
 * symptoms, medicines, questions and news. Tapping a news article must start
 * MainWebLoadDataActivity with that article's id. It then opens 肺炎's news and reopens 感冒, leaving
 * the news tab and coming back to it. This checks that the news list still shows only 感冒's two
 * articles, once each, so rows from another disease or from a repeated load are caught.
 */
package com.jaldenia.module.disease.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.data.HealthManager;

import com.jaldenia.module.disease.Screens;
import com.jaldenia.module.disease.SelfSerach;
import com.jaldenia.module.ui.MainWebLoadDataActivity;
import com.jaldenia.stub.ReplacementServer;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each section of a disease's detail comes from the server for that disease. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseDetailTest {

	@Test
	public void sectionsShowThatDiseasesData() throws Exception {
		ReplacementServer.start();
		SelfSerach home = Screens.open(SelfSerach.class, null);
		Screens.waitForText(home, "感冒");
		Screens.tap(home, "感冒");
		final DiseaseDetailBaseActivity detail = Screens.next(home, DiseaseDetailBaseActivity.class);
		Screens.waitForText(detail, "什么是感冒");
		assertTrue(Screens.texts(detail), Screens.texts(detail).contains("|发病部位：头部、全身|常见人群：儿童、老人、男性、女性|挂号科室：呼吸内科|"));
		Screens.tap(detail, "饮食");
		assertTrue(Screens.texts(detail).contains("|感冒患者宜清淡饮食，多喝水，忌辛辣油腻。|"));
		Screens.tap(detail, "症状");
		assertTrue(Screens.texts(detail), Screens.texts(detail).contains("|发热|咳嗽|头痛|流涕|鼻塞|乏力|"));
		Screens.tap(detail, "用药");
		Screens.waitForText(detail, "感冒灵颗粒");
		assertTrue(Screens.texts(detail), Screens.texts(detail).contains("|感冒灵颗粒|华南制药厂|解热镇痛，用于感冒引起的头痛发热。|¥8.5-12.0|布洛芬缓释胶囊|"));
		Screens.tap(detail, "问答"); // the Q&A part's questions about this disease
		// The wait ends only when HealthManager's shared categoryQuestionList is non-empty and a
		// 问： text is on screen. It therefore covers both the data arriving and the data being
		// drawn.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HealthManager.getInstance().categoryQuestionList.size() > 0 && Screens.texts(detail).contains("问：");
			}
		});
		Screens.tap(detail, "资讯"); // its two articles, fewer than a page of 20
		Screens.waitForText(detail, "得了感冒饮食上要注意什么");
		Screens.tap(detail, "感冒的早期信号有哪些");
		// getNextStartedActivity returns the intent the detail asked to start, so its target class
		// and extras can be checked directly.
		Intent article = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainWebLoadDataActivity.class.getName(), article.getComponent().getClassName());
		// The default of 0 is returned when the id extra is missing, so it cannot match 50001 by
		// accident.
		assertEquals(50001, article.getIntExtra("id", 0));

		// shown again, after another disease's: still this disease's two articles, once each
		Screens.back(detail);
		Screens.tap(home, "肺炎");
		DiseaseDetailBaseActivity other = Screens.next(home, DiseaseDetailBaseActivity.class);
		Screens.tap(other, "资讯");
		Screens.waitForText(other, "肺炎的早期信号有哪些");
		Screens.back(other);
		Screens.tap(home, "感冒");
		DiseaseDetailBaseActivity again = Screens.next(home, DiseaseDetailBaseActivity.class);
		Screens.tap(again, "资讯");
		// Going to 用药 and back to 资讯 loads the news tab a second time. The endsWith check then
		// fails on any doubled row or any row left over from 肺炎.
		Screens.tap(again, "用药");
		Screens.tap(again, "资讯");
		assertTrue(Screens.texts(again), Screens.texts(again).endsWith("|感冒相关资讯|感冒的早期信号有哪些|得了感冒饮食上要注意什么|我要提问|"));
	}
}
