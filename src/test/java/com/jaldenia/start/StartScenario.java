package com.jaldenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.stub.ReplacementServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Not named *Test, so surefire skips it; StartMain runs it. Starts the launcher, then reads
 * actions from standard input until its end, one a line:
 *   tap TEXT        click the view showing TEXT (a list row is clicked as an item)
 *   tapid NAME      click the view with id R.id.NAME
 *   type NAME TEXT  put TEXT into the field R.id.NAME
 *   longtap TEXT    long-press the view showing TEXT (a list row as an item)
 *   down / up       scroll the lists and scroll views on screen by a page
 *   alarm           let the next alarm that the app set go off
 *   tick            let a minute pass for the app's minute-tick receivers (push)
 *   back            press the back key
 *   wait [MS]       let background work finish (default 1500 ms)
 * The replacement server (stubs/server) is started first; SMS codes appear in its log lines.
 * Services the app starts are run; toasts and notifications are printed. After each step the
 * topmost window is written to target/start/step-N.png and its visible texts printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScenario {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private int step;
	private int toastsShown;
	private int noticesShown;

	@Test
	public void run() throws Exception {
		ReplacementServer.start();
		stack.add(Robolectric.buildActivity(HellowelcomeActivity.class).setup());
		settle(2500);
		show("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			try {
				act(line);
			} catch (RuntimeException e) {
				System.out.println("! " + e);
			}
			settle(300);
			show(line);
		}
	}

	private void act(String line) throws InterruptedException {
		String[] parts = line.split(" ", 3);
		String verb = parts[0];
		if (verb.equals("wait")) {
			settle(parts.length > 1 ? Integer.parseInt(parts[1]) : 1500);
		} else if (verb.equals("back")) {
			Activity a = top();
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (verb.equals("tap")) {
			click(find(root(), line.substring(4).trim()));
		} else if (verb.equals("longtap")) {
			longClick(find(root(), line.substring(8).trim()));
		} else if (verb.equals("down") || verb.equals("up")) {
			scroll(root(), verb.equals("down") ? 1 : -1);
		} else if (verb.equals("alarm")) {
			AlarmManager alarms = (AlarmManager) top().getSystemService(Context.ALARM_SERVICE);
			ShadowAlarmManager.ScheduledAlarm next = shadowOf(alarms).getNextScheduledAlarm();
			if (next == null) {
				System.out.println("! no alarm set");
			} else {
				try {
					next.operation.send();
				} catch (PendingIntent.CanceledException e) {
					System.out.println("! " + e);
				}
			}
		} else if (verb.equals("tick")) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		} else if (verb.equals("tapid")) {
			click(byId(parts[1]));
		} else if (verb.equals("type")) {
			((EditText) byId(parts[1])).setText(parts.length > 2 ? parts[2] : "");
		} else {
			System.out.println("! unknown action: " + verb);
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** The topmost window that shows: a popup, a dialog or the screen. */
	private View root() {
		try {
			Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
			java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
			views.setAccessible(true);
			List<?> roots = (List<?>) views.get(global);
			for (int i = roots.size() - 1; i >= 0; i--) {
				View v = (View) roots.get(i);
				if (v.isShown() && v.getWidth() > 0) {
					return v;
				}
			}
		} catch (Exception e) {
			System.out.println("! " + e);
		}
		return top().getWindow().getDecorView();
	}

	private View byId(String name) {
		int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
		View v = root().findViewById(id);
		if (v == null) {
			throw new IllegalArgumentException("no view R.id." + name);
		}
		return v;
	}

	private View find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View found = find(g.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		if (v == root()) {
			throw new IllegalArgumentException("no text \"" + text + "\" on screen");
		}
		return null;
	}

	private void click(View v) {
		View child = v;
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int position = list.getPositionForView(p);
				list.performItemClick(p, position, list.getItemIdAtPosition(position));
				return;
			}
			if (p.isClickable()) {
				p.performClick();
				return;
			}
			child = p;
		}
		child.performClick();
	}

	private void longClick(View v) {
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			if (p.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) p.getParent();
				int position = list.getPositionForView(p);
				list.getOnItemLongClickListener().onItemLongClick(list, p, position, list.getItemIdAtPosition(position));
				return;
			}
			if (p.isLongClickable()) {
				p.performLongClick();
				return;
			}
		}
	}

	private void scroll(View v, int direction) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof AbsListView) {
			AbsListView list = (AbsListView) v;
			list.setSelection(direction > 0 ? list.getLastVisiblePosition() : Math.max(0, 2 * list.getFirstVisiblePosition() - list.getLastVisiblePosition()));
		} else if (v instanceof ScrollView) {
			v.scrollBy(0, direction * v.getHeight());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			scroll(((ViewGroup) v).getChildAt(i), direction);
		}
	}

	/** Lets the main looper and background threads run, and follows started and finished screens. */
	private void settle(int ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next;
			while ((next = shadowOf(top()).getNextStartedActivity()) != null) {
				try {
					Class<? extends Activity> clz = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
					below.pause();
					stack.add(Robolectric.buildActivity(clz, next).setup());
					if (!below.get().isFinishing()) {
						below.stop();
					}
				} catch (Exception e) {
					System.out.println("! cannot open " + next + ": " + e);
				}
				shadowOf(Looper.getMainLooper()).idle();
			}
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				try {
					Class<? extends Service> clz = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
					Robolectric.buildService(clz, next).create().startCommand(0, 1);
				} catch (Exception e) {
					System.out.println("! cannot start " + next + ": " + e);
				}
			}
			for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
				if (stack.get(i).get().isFinishing()) {
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i).pause().stop().destroy();
					if (wasTop && !top().isFinishing()) {
						stack.get(stack.size() - 1).restart().resume();
					}
				}
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void show(String label) throws Exception {
		View decor = root();
		System.out.println("=== " + (++step) + " [" + label + "] " + top().getClass().getSimpleName());
		StringBuilder texts = new StringBuilder();
		collect(decor, texts);
		System.out.println(texts);
		NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> all = shadowOf(notices).getAllNotifications();
		for (int i = noticesShown; i < all.size(); i++) {
			System.out.println("(notification) " + all.get(i).extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
					+ all.get(i).extras.getCharSequence(Notification.EXTRA_TEXT));
		}
		noticesShown = all.size();
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			String toast = ShadowToast.getTextOfLatestToast();
			if (toast == null && ShadowToast.getLatestToast().getView() != null) {
				toast = texts(ShadowToast.getLatestToast().getView());
			}
			System.out.println("(toast) " + toast);
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File out = new File("target/start/step-" + step + ".png");
		out.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		} finally {
			os.close();
		}
	}

	private String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		String all = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all += texts(((ViewGroup) v).getChildAt(i));
		}
		return all;
	}

	private void collect(View v, StringBuilder texts) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			String t = ((TextView) v).getText().toString().trim();
			if (t.length() > 0) {
				texts.append(v instanceof EditText ? "[" + t + "] " : t + " | ");
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
