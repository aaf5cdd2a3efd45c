/*
 * Logs in and opens doctor 105's profile on its reviews tab, then opens the review screen. It
 * first submits with no stars and then with stars but no text, checking each toast and that no
 * review reached the server. A full submit must post the right doctor id and scores. Reopening the
 * profile must then show the new text.
 */
package com.jaldenia.module.ask;

import static com.jaldenia.module.ask.AskTesting.click;
import static com.jaldenia.module.ask.AskTesting.waitForText;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.data.HealthManager;

import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.stub.DoctorRoutes;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stars and text of a review reach the server and show in the doctor's reviews. */
@RunWith(RobolectricTestRunner.class)
public class AskEvaluationTest {

	/**
	 * Sets the doctor on HealthManager before the profile is built, waits 1.5 s for loading, then
	 * clicks the btnFrag4 tab. It returns the controller so the caller can destroy the screen
	 * later.
	 */
	private static ActivityController<InformationFragmentActivity> reviewsOf(int doctorId, String name) throws Exception {
		// as a tap on the doctor in the experts list does
		HealthManager.getInstance().setDoctorId(doctorId);
		HealthManager.getInstance().setDoctorName(name);
		ActivityController<InformationFragmentActivity> profile = Robolectric.buildActivity(InformationFragmentActivity.class).setup();
		AskTesting.settle(1500);
		click(profile.get().findViewById(R.id.btnFrag4));
		return profile;
	}

	@Test
	public void reviewWithStarsAndTextShowsInTheReviews() throws Exception {
		AskTesting.logIn();
		ActivityController<InformationFragmentActivity> opened = reviewsOf(105, "黄振宇");
		InformationFragmentActivity profile = opened.get();
		click(waitForText(profile.getWindow().getDecorView(), "我要评价"));
		final AskEvaluationActivity page = AskTesting.next(profile, AskEvaluationActivity.class);
		// The review count before submitting means index reviews is this test's review, and an
		// unchanged count proves a rejected submit sent nothing.
		int reviews = DoctorRoutes.comments.size();

		((EditText) page.findViewById(R.id.et_describe)).setText("手术很成功，术后恢复快。");
		click(page.findViewById(R.id.btn_submit));
		assertEquals("请为疗效和服务态度打分", AskTesting.toast());
		// The fifth child of ll_effect and the fourth of ll_service give Effect 5 and Service 4
		// below, so the child at index i scores i + 1.
		click(((ViewGroup) page.findViewById(R.id.ll_effect)).getChildAt(4));
		click(((ViewGroup) page.findViewById(R.id.ll_service)).getChildAt(3));
		((EditText) page.findViewById(R.id.et_describe)).setText("");
		click(page.findViewById(R.id.btn_submit));
		assertEquals("请填写评价内容", AskTesting.toast());
		assertEquals(reviews, DoctorRoutes.comments.size());

		((EditText) page.findViewById(R.id.et_describe)).setText("手术很成功，术后恢复快。");
		click(page.findViewById(R.id.btn_submit));
		// A successful submit finishes the page; waits up to 8 s for that before the toast is
		// read.
		long end = System.currentTimeMillis() + 8000;
		while (!page.isFinishing() && System.currentTimeMillis() < end) {
			AskTesting.settle(100);
		}
		assertEquals("评价成功", AskTesting.toast());
		JSONObject review = DoctorRoutes.comments.get(reviews);
		assertEquals(105, review.getInt("ObjectId"));
		assertEquals(5, review.getInt("Effect"));
		assertEquals(4, review.getInt("Service"));

		// The first profile is torn down, and a new one fetches the reviews again so the posted
		// text can appear.
		opened.pause().stop().destroy();
		View reviewsPage = reviewsOf(105, "黄振宇").get().getWindow().getDecorView();
		waitForText(reviewsPage, "手术很成功，术后恢复快。");
	}
}
