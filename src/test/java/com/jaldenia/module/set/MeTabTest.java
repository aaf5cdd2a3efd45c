/*
 * Opens the main screen's fourth tab while logged out and checks two things: the not-logged-in
 * panel shows, and an account row leads to MainLogin. It then logs in by storing a user in
 * AppConstants.store and dispatching MainLogined, and expects the open tab to refresh without
 * restarting. Once logged in, each row must open its own page, which next checks by the class of
 * the started activity.
 */
package com.jaldenia.module.set;

import static com.jaldenia.module.login.AccountTesting.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.com.jaldenia.JaldeNia.R;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.EventManager;
import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.login.MainLogin;
import com.jaldenia.module.set.myorder.fragment.MyOrderActivity;
import com.jaldenia.module.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "Me" tab shows the way to log in or the user, and opens each row's page. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

	@Test
	public void meTabGatesAccountRowsUntilLoginThenOpensEachPage() throws Exception {
		AccountTesting.start();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.bottomLayout4).performClick();
		// Lets the tab switch finish before its views are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, main.findViewById(R.id.LL_noLogin).getVisibility());
		main.findViewById(R.id.ll_myorder).performClick();
		// While logged out, the order row sends the user to log in instead of to the orders.
		next(main, MainLogin.class);

		S_UserData user = new S_UserData();
		user.uid = 1003;
		user.username = "15888886666";
		// With an empty nickname, the username is what the tab shows.
		user.nickname = "";
		AppConstants.store.setUserData(user);
		// The event is what informs the open tab of the login; the two checks after it confirm the
		// refresh.
		EventManager.getInstance().DispatchEvent(new RequestEvent(EventCode.MainLogined));
		assertEquals(View.GONE, main.findViewById(R.id.LL_noLogin).getVisibility());
		assertEquals("15888886666", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());

		main.findViewById(R.id.LL_logined_click).performClick();
		next(main, MyPersonalCenter.class);
		main.findViewById(R.id.ll_myorder).performClick();
		next(main, MyOrderActivity.class);
		main.findViewById(R.id.ll_feedback).performClick();
		next(main, MyFeedBack.class);
		main.findViewById(R.id.aboutme_ll).performClick();
		AboutMeActivity about = next(main, AboutMeActivity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.title)).getText().toString());
		// The about page is checked by its title and part of its content text.
		assertTrue(((TextView) about.findViewById(R.id.tv_contentTitle)).getText().toString().contains("移动健康医疗"));
	}
}
