package com.jaldenia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.stub.ReplacementServer;
import com.jaldenia.widget.AreaWheelAdapter;
import com.jaldenia.widget.PickerView3;
import com.jaldenia.widget.WheelView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Not named *Test, so surefire skips it; StartMain runs it. Starts the launcher, then reads
 * actions from standard input until its end, one a line:
 *   tap TEXT        click the view showing TEXT (a list row is clicked as an item)
 *   tapid NAME      click the view with id R.id.NAME
 *   tapchild NAME N click the N-th child (from 1) of the view R.id.NAME, e.g. a star of a row
 *   type NAME TEXT  put TEXT into the field R.id.NAME
 *   longtap TEXT    long-press the view showing TEXT (a list row as an item)
 *   wheel NAME TEXT turn the wheel R.id.NAME with a finger until TEXT is at its middle
 *   down / up       scroll the lists and scroll views on screen by a page
 *   picture         hand a small picture that this command makes to the app's pending camera
 *                   or gallery request
 *   alarm           let the next alarm that the app set go off
 *   tick            let a minute pass for the app's minute-tick receivers (push)
 *   notice TEXT     tap the posted notification whose title or text is TEXT
 *   overlay         allow the app to show over other apps (the switch in the settings)
 *   home            press the Home key: the app goes to the background
 *   back            press the back key (an open popup or dialog takes it first)
 *   wait [MS]       let background work finish (default 1500 ms)
 * The replacement server (stubs/server) is started first; SMS codes appear in its log lines.
 * Services the app starts are run, one instance each until stopped; toasts, newly posted
 * notifications and requests to other apps are printed. After each step the topmost window is
 * written to target/start/step-N.png and its visible texts printed (wheels in braces); after
 * home or the app's end only windows over other apps (the floating window) show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScenario {

	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private int step;
	private int toastsShown;
	/** The last printed notification of each tag and id. */
	private final Map<String, Notification> noticesShown = new HashMap<String, Notification>();
	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	/** The last request that no screen of the app answers (camera, gallery, ...), until answered. */
	private Intent asked;
	/** After Home or the end of the last screen no screen of the app shows. */
	private boolean background;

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
			View window = root();
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (verb.equals("home")) {
			if (!background) {
				stack.get(stack.size() - 1).userLeaving().pause().stop();
				toBackground(true);
			}
			settle(600); // the app's services look every half second
		} else if (verb.equals("overlay")) {
			ShadowSettings.setCanDrawOverlays(true);
		} else if (verb.equals("tap")) {
			click(find(root(), line.substring(4).trim()));
		} else if (verb.equals("tapchild")) {
			click(((ViewGroup) byId(parts[1])).getChildAt(Integer.parseInt(parts[2]) - 1));
		} else if (verb.equals("wheel")) {
			turn(byId(parts[1]), parts[2]);
			settle(500); // PickerView3 comes to rest and then reports its item
		} else if (verb.equals("picture")) {
			handPicture();
		} else if (verb.equals("notice")) {
			tapNotice(line.substring(7).trim());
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

	/** What the device tells the app's process of its place: in the foreground or not. */
	private void toBackground(boolean away) {
		background = away;
		ActivityManager.RunningAppProcessInfo me = new ActivityManager.RunningAppProcessInfo(top().getPackageName(), android.os.Process.myPid(), null);
		me.importance = away ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) top().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(me));
	}

	/** Drags the wheel with a finger, a little at a time, until TEXT is at its middle; then lifts it. */
	private void turn(View wheel, String text) {
		int target = wheelItems(wheel).indexOf(text);
		if (target < 0) {
			throw new IllegalArgumentException("no item \"" + text + "\" on the wheel: " + wheelItems(wheel));
		}
		int direction = Integer.signum(target - wheelIndex(wheel)); // a finger going up brings later items
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int moves = 0; !text.equals(wheelText(wheel)) && moves < 100000; moves++) {
			y -= direction * 2;
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The items of a widget.WheelView or widget.PickerView3, as the wheel holds them now. */
	@SuppressWarnings("unchecked")
	private List<String> wheelItems(View wheel) {
		if (wheel instanceof PickerView3) {
			return new ArrayList<String>((List<String>) field(wheel, "items"));
		}
		AreaWheelAdapter adapter = (AreaWheelAdapter) field(wheel, "adapter");
		List<String> items = new ArrayList<String>();
		for (int i = 0; adapter != null && i < adapter.getItemsCount(); i++) {
			items.add(adapter.getItemText(i));
		}
		return items;
	}

	private int wheelIndex(View wheel) {
		return wheel instanceof PickerView3 ? (Integer) field(wheel, "selectedIndex") : ((WheelView) wheel).getCurrentItem();
	}

	/** The item at the middle of the wheel, or null while it has none. */
	private String wheelText(View wheel) {
		List<String> items = wheelItems(wheel);
		int index = wheelIndex(wheel);
		return index >= 0 && index < items.size() ? items.get(index) : null;
	}

	private static Object field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Answers the app's pending camera or gallery request with a small picture drawn here: the
	 * camera's preview bitmap, or a gallery address the content resolver serves as PNG.
	 */
	private void handPicture() {
		if (asked == null || !(MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction()) || Intent.ACTION_PICK.equals(asked.getAction())
				|| Intent.ACTION_GET_CONTENT.equals(asked.getAction()))) {
			throw new IllegalStateException("the app asks for no picture");
		}
		Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(Color.rgb(200, 230, 255));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(220, 60, 60));
		canvas.drawCircle(60, 45, 30, paint);
		Intent result = new Intent();
		if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
			result.putExtra("data", picture);
		} else {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			picture.compress(Bitmap.CompressFormat.PNG, 100, png);
			final byte[] bytes = png.toByteArray();
			result.setData(Uri.parse("content://media/external/images/media/" + step));
			shadowOf(top().getContentResolver()).registerInputStreamSupplier(result.getData(), () -> new ByteArrayInputStream(bytes));
		}
		Intent request = asked;
		asked = null;
		shadowOf(top()).receiveResult(request, Activity.RESULT_OK, result);
	}

	private NotificationManager notices() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Taps a posted notification as in the notification shade: sends its content intent. */
	private void tapNotice(String text) {
		for (StatusBarNotification posted : notices().getActiveNotifications()) {
			Notification n = posted.getNotification();
			if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
					|| text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				try {
					n.contentIntent.send();
				} catch (PendingIntent.CanceledException e) {
					System.out.println("! " + e);
				}
				if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
					notices().cancel(posted.getTag(), posted.getId());
				}
				return;
			}
		}
		throw new IllegalArgumentException("no notification \"" + text + "\"");
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/**
	 * The topmost window that shows: a popup, a dialog or the screen; in the background only a
	 * window over other apps (a floating window), else null.
	 */
	private View root() {
		try {
			Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
			java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
			views.setAccessible(true);
			List<?> roots = (List<?>) views.get(global);
			for (int i = roots.size() - 1; i >= 0; i--) {
				View v = (View) roots.get(i);
				boolean overOtherApps = ((WindowManager.LayoutParams) v.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
				if (v.isShown() && v.getWidth() > 0 && (overOtherApps || !background)) {
					return v;
				}
			}
		} catch (Exception e) {
			System.out.println("! " + e);
		}
		return background ? null : top().getWindow().getDecorView();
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
		if (v == null) {
			throw new IllegalArgumentException("no window of the app shows");
		}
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
		// nothing on the way listens to clicks: a finger touches the window there (a floating window)
		int[] at = new int[2];
		v.getLocationInWindow(at);
		float x = at[0] + v.getWidth() / 2f;
		float y = at[1] + v.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		child.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		child.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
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

	/**
	 * Lets the main looper and background threads run, and follows started and finished screens
	 * and started and stopped services.
	 */
	private void settle(int ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next;
			while ((next = shadowOf(top()).getNextStartedActivity()) != null) {
				if (next.getComponent() == null) { // for another app: the camera, the gallery, the phone ...
					asked = next;
					System.out.println("(asks another app) " + next);
					continue;
				}
				try {
					Class<? extends Activity> clz = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
					if (!background) {
						below.pause();
					}
					stack.add(Robolectric.buildActivity(clz, next).setup());
					if (!below.get().isFinishing() && !background) {
						below.stop();
					}
					toBackground(false);
				} catch (Exception e) {
					System.out.println("! cannot open " + next + ": " + e);
				}
				shadowOf(Looper.getMainLooper()).idle();
			}
			// stops first: the floating window's 打开应用 stops its service before the screen it opens starts it again
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
				ServiceController<? extends Service> running = services.remove(next.getComponent().getClassName());
				if (running != null) {
					running.destroy();
				}
			}
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
				try {
					ServiceController<? extends Service> running = services.get(next.getComponent().getClassName());
					if (running == null) { // a started service runs until stopped; later starts only reach it
						Class<? extends Service> clz = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
						running = Robolectric.buildService(clz, next).create();
						services.put(next.getComponent().getClassName(), running);
					}
					running.withIntent(next).startCommand(0, 1);
				} catch (Exception e) {
					System.out.println("! cannot start " + next + ": " + e);
				}
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				Activity a = stack.get(i).get();
				if (a.isFinishing() && !a.isDestroyed()) {
					boolean wasTop = i == stack.size() - 1;
					stack.get(i).pause().stop().destroy();
					if (stack.size() == 1) { // the app's last screen: it stays as top() to say so
						toBackground(true);
					} else {
						stack.remove(i);
						if (wasTop && !top().isFinishing() && !background) {
							stack.get(stack.size() - 1).restart().resume();
						}
					}
				} else if (a.isDestroyed() && stack.size() > 1) {
					stack.remove(i);
				}
			}
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void show(String label) throws Exception {
		View decor = root();
		String where = top().isDestroyed() ? "the app ended (no screen of it is left)"
				: background ? "home screen (the app is in the background)" : top().getClass().getSimpleName();
		System.out.println("=== " + (++step) + " [" + label + "] " + where);
		StringBuilder texts = new StringBuilder();
		if (decor != null) {
			collect(decor, texts);
		}
		System.out.println(texts);
		for (StatusBarNotification posted : notices().getActiveNotifications()) {
			Notification n = posted.getNotification();
			String key = posted.getTag() + "/" + posted.getId();
			if (noticesShown.get(key) != n) {
				noticesShown.put(key, n);
				System.out.println("(notification) " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
						+ n.extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
		if (ShadowToast.shownToastCount() > toastsShown) {
			toastsShown = ShadowToast.shownToastCount();
			String toast = ShadowToast.getTextOfLatestToast();
			if (toast == null && ShadowToast.getLatestToast().getView() != null) {
				toast = texts(ShadowToast.getLatestToast().getView());
			}
			System.out.println("(toast) " + toast);
		}
		if (decor == null) {
			return;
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
		if ((v instanceof WheelView || v instanceof PickerView3) && wheelText(v) != null) {
			texts.append("{" + wheelText(v) + "} ");
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
