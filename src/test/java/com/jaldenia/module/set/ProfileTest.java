/*
 * Logs in as user 1003 and checks that MyPersonalCenter shows that user's AccountRoutes fields,
 * and that the sex wheel opens at the user's sex. It then changes the nickname through MyNickName,
 * where an empty name is refused. The new name must appear on the server, on the Me tab and on a
 * freshly opened profile page. open waits for the scroll view to become visible, the sign that the
 * page has loaded the user.
 */
package com.jaldenia.module.set;

import static com.jaldenia.module.login.AccountTesting.next;
import static com.jaldenia.module.login.AccountTesting.type;
import static com.jaldenia.module.login.AccountTesting.waitFor;
import static com.jaldenia.module.login.AccountTesting.waitForToast;
import static org.junit.Assert.assertEquals;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.TextView;

import com.jaldenia.module.login.AccountTesting;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.stub.AccountRoutes;
import com.jaldenia.widget.PickerView3;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile shows the server's user, its sex wheel opens at that sex; a new nickname is saved and shows again on reopening. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private static MyPersonalCenter open() throws Exception {
		final MyPersonalCenter center = Robolectric.buildActivity(MyPersonalCenter.class).setup().get();
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return center.findViewById(R.id.psc_scrollview).getVisibility() == View.VISIBLE;
			}
		});
		return center;
	}

	private static String text(MyPersonalCenter center, int id) {
		return ((TextView) center.findViewById(id)).getText().toString();
	}

	/** The item at the middle of the wheel. */
	private static Object middle(PickerView3 wheel) throws Exception {
		// PickerView3 keeps its items and selected index in private fields, read here by
		// reflection.
		Field items = PickerView3.class.getDeclaredField("items");
		Field index = PickerView3.class.getDeclaredField("selectedIndex");
		items.setAccessible(true);
		index.setAccessible(true);
		// The middle of the wheel is the item at selectedIndex.
		return ((List<?>) items.get(wheel)).get(index.getInt(wheel));
	}

	@Test
	public void profileShowsTheUserAndANewNicknameIsSavedButAnEmptyOneRefused() throws Exception {
		AccountTesting.start();
		AccountTesting.login("15888886666", "888888");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The Me tab is opened first so that its name can be checked after the edit.
		main.findViewById(R.id.bottomLayout4).performClick(); // the "Me" tab, under the profile
		MyPersonalCenter center = open();
		assertEquals("15888886666", text(center, R.id.set_name));
		// The phone keeps its first three and last four digits and masks the middle four.
		assertEquals("158****6666", text(center, R.id.set_Phone));
		assertEquals("wangjun@example.com", text(center, R.id.set_Email));
		// Province, city and district are joined with hyphens.
		assertEquals("浙江-杭州-西湖区", text(center, R.id.set_area));
		center.findViewById(R.id.btnMySex).performClick(); // the sex wheel opens at the user's sex
		// mView is the sex wheel that the button opened.
		assertEquals("男", middle(center.mView));

		center.findViewById(R.id.btnNickName).performClick();
		final MyNickName nick = next(center, MyNickName.class);
		type(nick, R.id.input_nicheng, "");
		nick.findViewById(R.id.btnComplete).performClick();
		waitForToast("昵称不能为空");
		type(nick, R.id.input_nicheng, "老王");
		nick.findViewById(R.id.btnComplete).performClick();
		// The page closes only after a successful save, so its finishing marks the save.
		waitFor(new AccountTesting.Check() {
			public boolean done() {
				return nick.isFinishing();
			}
		});
		assertEquals("老王", AccountRoutes.user(1003).getString("nickname"));
		// The Me tab already shows the new name, without being reopened.
		assertEquals("老王", ((TextView) main.findViewById(R.id.tv_userName)).getText().toString());
		// A fresh profile page loads the new name from the server.
		assertEquals("老王", text(open(), R.id.set_name));
	}
}
