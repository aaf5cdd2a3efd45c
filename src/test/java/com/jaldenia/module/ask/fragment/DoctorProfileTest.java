/*
 * Opens an answer's dialogue for doctor 101, taps the doctor's data and checks each tab of the
 * profile screen: answered questions, schedule, introduction and reviews. Two other pages that can
 * also open the profile are built first and left paused. A listener on the event manager counts
 * the DoctorDataUI and ScheduleUI events, so the test can check that each request fires once and
 * not once per open page. The doctor's data and schedule are read back from the shared
 * HealthManager.
 */
package com.jaldenia.module.ask.fragment;

import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.view.View;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.ControlEventListener;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.module.ask.AskTesting;
import com.jaldenia.module.ask.AskWhy;
import com.jaldenia.module.discover.MainFindDocActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The answering doctor's profile: data, answered questions, schedule and reviews. */
@RunWith(RobolectricTestRunner.class)
public class DoctorProfileTest {

	@Test
	public void doctorOfAnAnswerShowsDataQuestionsScheduleAndReviews() throws Exception {
		AskTesting.logIn();
		// pages that open the profile too, paused under it as it asks for the doctor's data
		Robolectric.buildActivity(MainFindDocActivity.class).setup().pause();
		Robolectric.buildActivity(AskWhy.class).setup().pause();
		final int[] answers = new int[2]; // the doctor's data, the schedule
		// The null is cast to BaseControl to select that constructor. Any event other than
		// DoctorDataUI is counted as the schedule, which holds because only those two codes are
		// registered below.
		ControlEventListener counter = new ControlEventListener((BaseControl) null) {
			public void EventCome(CodedEvent event) {
				answers[event.getCode() == EventCode.DoctorDataUI.ordinal() ? 0 : 1]++;
			}
		};
		// The listener is registered before the dialogue opens, so the first DoctorDataUI event is
		// counted too.
		EventManager.getInstance().addListenerEvent(EventCode.DoctorDataUI.ordinal(), counter);
		EventManager.getInstance().addListenerEvent(EventCode.ScheduleUI.ordinal(), counter);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDialogueActivity.class);
		intent.putExtra("ID", 1002).putExtra("Source", "1").putExtra("doctorId", 101);
		AskDialogueActivity dialogue = Robolectric.buildActivity(AskDialogueActivity.class, intent).setup().get();
		// Waiting for the doctor's name makes sure the dialogue has loaded its doctor before the
		// profile button is tapped.
		waitForText(dialogue.getWindow().getDecorView(), "林志远");
		click(dialogue.findViewById(R.id.doctor_data));
		InformationFragmentActivity profile = AskTesting.next(dialogue, InformationFragmentActivity.class);
		View root = profile.getWindow().getDecorView();

		waitForText(root, "问：哮喘发作时应该怎么处理");
		// The name read from the shared HealthManager shows the answer was stored there, not only
		// drawn on screen.
		assertEquals("林志远", HealthManager.getInstance().getDoctorData().Name);
		assertEquals(1, answers[0]); // the doctor's data is asked for once
		click(root.findViewById(R.id.btnFrag2));
		waitForText(root, "林志远门诊时间");
		// The server's schedule for this doctor has two entries, and both reach HealthManager.
		assertEquals(2, HealthManager.getInstance().getDoctorSchedule().List.length);
		assertEquals(1, answers[1]); // and the schedule once
		click(root.findViewById(R.id.btnFrag3));
		// The third tab shows the introduction, with the doctor's specialty and hospital.
		waitForText(root, "慢性咳嗽、哮喘、慢阻肺的诊治");
		waitForText(root, "广州天河仁和医院");
		click(root.findViewById(R.id.btnFrag4));
		waitForText(root, "林医生很耐心，哮喘控制得很好。");
	}
}
