/*
 * Checks the find-doctor home. The first test waits for the recommended doctors, picks 深圳 on the
 * area wheel, and checks the label and the stored area id and name. A second home opened
 * afterwards must keep the chosen area rather than the located one. The second test opens the
 * second-diagnosis service and checks the title and URL of the web page it loads.
 */
package com.jaldenia.module.discover;

import static com.jaldenia.module.discover.DiscoverTesting.next;
import static com.jaldenia.module.discover.DiscoverTesting.start;
import static com.jaldenia.module.discover.DiscoverTesting.waitText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaldenia.module.ui.MainWebViewActivity;
import com.jaldenia.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The find-doctor home, its located city, area wheel, recommended doctors and service pages. */
@RunWith(RobolectricTestRunner.class)
public class FindDoctorHomeTest {

	@Test
	public void locatedCityRecommendedDoctorsAndChosenArea() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		// Both recommended doctors must appear once the server has answered.
		waitText(home, "林志远");
		waitText(home, "陈建国");
		// the location stand-in reports 广州市 (city code 257)
		assertEquals("全广州", ((TextView) home.findViewById(R.id.choose_areaText)).getText().toString());

		// The area picker is a popup window, so it is reached through the application's latest
		// popup rather than through the activity's views.
		home.findViewById(R.id.choose_areaLL).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((WheelView) pop.findViewById(R.id.id_city)).setCurrentItem(0); // 广东: 深圳, 广州
		pop.findViewById(R.id.btnOk).performClick();
		// Idling runs the work that the OK button queued, and the label is only updated after
		// that.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全深圳", ((TextView) home.findViewById(R.id.choose_areaText)).getText().toString());
		// The choice is stored under ISSELECTEDAREA in init_area_id, the same preferences
		// DepartmentDoctorsTest writes before opening the home.
		assertEquals(6, home.getSharedPreferences("init_area_id", Context.MODE_PRIVATE).getInt("ISSELECTEDAREA", 0));

		// a second visit locates again; the first screen, still open, keeps the chosen area too
		MainFindDocActivity again = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		// Idling lets the second home's location arrive; its label staying 全深圳 shows the stored
		// choice is not replaced by the located city.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("全深圳", ((TextView) again.findViewById(R.id.choose_areaText)).getText().toString());
		// The stored name is read through the first screen, to check that the second screen's
		// locating did not overwrite it.
		assertEquals("全深圳", home.getSharedPreferences("init_area_id", Context.MODE_PRIVATE).getString("ISSELECTEDAREANAME", ""));
	}

	@Test
	public void serviceButtonOpensItsPage() throws Exception {
		start();
		MainFindDocActivity home = Robolectric.buildActivity(MainFindDocActivity.class).setup().get();
		// The second-diagnosis row must open MainWebViewActivity titled 第二诊断 and loading that
		// page's URL.
		home.findViewById(R.id.second_diagnosis_ll).performClick();
		MainWebViewActivity page = next(home, MainWebViewActivity.class);
		assertEquals("第二诊断", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("http://web.clinic-portal.example/appWeb/710512.html",
				shadowOf((WebView) page.findViewById(R.id.discover_webview)).getLastLoadedUrl());
	}
}
