/*
 * Logs in, opens AskWhy, picks 呼吸内科 under 内科 and taps one question. It then follows the started
 * AskDialogueActivity and waits for the question, answer, doctor and hospital texts. Tapping
 * doctor_data must then start InformationFragmentActivity.
 */
package com.jaldenia.module.ask;

import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;

import com.jaldenia.module.ask.fragment.InformationFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A question picked in the department's list shows with its answers and answering doctor. */
@RunWith(RobolectricTestRunner.class)
public class AskDialogueTest {

	@Test
	public void questionShowsItsAnswersAndDoctor() throws Exception {
		AskTesting.logIn();
		AskWhy ask = Robolectric.buildActivity(AskWhy.class).setup().get();
		View root = ask.getWindow().getDecorView();
		AskTesting.pickDepartment(root, "呼吸内科");
		// The row text includes the 问： prefix; find matches the whole trimmed text.
		click(waitForText(root, "问：老人肺炎住院后咳嗽需要复查吗"));
		AskDialogueActivity dialogue = AskTesting.next(ask, AskDialogueActivity.class);
		View page = dialogue.getWindow().getDecorView();
		// Patient details and question share one TextView, so the two spaces and the newline must
		// match exactly.
		waitForText(page, "男  65岁\n父亲肺炎出院两周，还有点咳嗽，需要复查胸片吗？");
		waitForText(page, "建议出院后四到六周复查胸片，观察炎症吸收情况。");
		waitForText(page, "周雅琴");
		waitForText(page, "广州天河仁和医院");
		click(page.findViewById(R.id.doctor_data));
		AskTesting.next(dialogue, InformationFragmentActivity.class);
	}
}
