package com.jaldenia.module.discover;

import static com.jaldenia.Views.find;
import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The doctor search, opened from the find-doctor home's search box. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSearchTest {

	@Test
	public void partOfANameFindsThoseDoctorsAndABlankKeywordIsRefused() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		home.findViewById(R.id.edit_text).performClick();
		DiscoverDoctorSearchActivity search = next(home, DiscoverDoctorSearchActivity.class);
		Thread.sleep(400); // the page's timer opens the keyboard after 200 ms
		shadowOf(Looper.getMainLooper()).idle();
		EditText field = (EditText) search.findViewById(R.id.edit_text);

		field.setText("  ");
		search.findViewById(R.id.btnConfirm).performClick();
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv);
		assertEquals(search.getString(R.string.keywordnull), toast.getText().toString());

		field.setText("志远");
		search.findViewById(R.id.btnConfirm).performClick();
		waitText(search, "林志远");
		waitText(search, "广州天河仁和医院");
		assertNull(find(search.getWindow().getDecorView(), "王丽华"));
	}
}
