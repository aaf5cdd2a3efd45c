/*
 * Logs in, opens AskWhy and picks the 消化内科 department, then checks that this department's question
 * appears and another department's does not. It then opens the experts tab, taps an expert and
 * expects the profile screen to be started.
 */
package com.jaldenia.module.ask;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertNull;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;

import com.jaldenia.module.ask.fragment.InformationFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Departments from the server, the questions and the experts of the one picked. */
@RunWith(RobolectricTestRunner.class)
public class AskWhyTest {

	@Test
	public void pickedDepartmentShowsItsQuestionsAndExperts() throws Exception {
		AskTesting.logIn();
		AskWhy ask = Robolectric.buildActivity(AskWhy.class).setup().get();
		View root = ask.getWindow().getDecorView();
		AskTesting.pickDepartment(root, "消化内科");
		waitForText(root, "问：饭后胃胀反酸是胃炎吗");
		// The asthma question is answered elsewhere in these tests under 呼吸内科, so its absence
		// shows that the list was narrowed to the picked department.
		assertNull(find(root, "问：哮喘发作时应该怎么处理"));

		click(root.findViewById(R.id.expertBtn));
		click(waitForText(root, "陈建国"));
		AskTesting.next(ask, InformationFragmentActivity.class);
	}
}
