/*
 * A full-screen alarm alert that the user can snooze or dismiss. onCreate takes the alarm id from
 * the intent extra, reloads the record by that id, and reads the preference for hardware-key
 * behaviour. It then lets the window show over the lock screen, builds the layout and registers a
 * receiver for snooze, dismiss, screen-off and "alarm_killed" broadcasts. Snoozing saves a snooze
 * time through Alarms and posts an ongoing notification. Dismissing cancels the notification. Both
 * then stop the AlarmKlaxon service and finish. Key presses and broadcasts lead to these same two
 * paths, and Back is ignored.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class AlarmAlertFullScreen extends Activity {


	/** 闹钟 */
	protected Alarm mAlarm;

	/** 处理闹钟的延迟 */
	private static String DEFAULT_SNOOZE = "10";
	/** 按键触发的行为 */
	private int mVolumeBehavior;

	/** 按键默认行为：1 延迟提醒，2 关闭 */
	static String DEFAULT_VOLUME_BEHAVIOR = "2";

	/**
	 * Intent extra key. When it is true, onCreate skips the flags that turn the screen on and keep
	 * it on.
	 */
	protected static final String SCREEN_OFF = "screen_off";

	/** 闹钟状态广播接收 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		final String SYSTEM_DIALOG_REASON_KEY = "reason";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.jaldenia.module.remind.ALARM_SNOOZE")) {
				snooze();
			} else if (action.equals("com.jaldenia.module.remind.ALARM_DISMISS")) {
				dismiss(false);
			}else if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				if (reason != null && reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
				}
			}else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				// When the screen goes off, an alarm with a positive nap snoozes and any other
				// alarm is dismissed. This also rewrites the static default that later onCreate
				// calls use when no volume-button preference is stored.
				if (mAlarm != null) {
					if (mAlarm.nap > 0) {

						DEFAULT_VOLUME_BEHAVIOR = "1";
						snooze();
					} else {

						DEFAULT_VOLUME_BEHAVIOR = "2";
						dismiss(false);
					}
				}
			} else {

				// Apart from the named actions, the filter registers only "alarm_killed". When the
				// killed alarm's id matches this one, the screen closes without touching the
				// notification or the service.
				Alarm alarm = (Alarm) intent.getParcelableExtra("intent.extra.alarm");
				
				if (alarm != null && mAlarm.id == alarm.id) {
					dismiss(true);
				}
			}
		}
	};

	/**
	 * @param killed
	 *            {@code true} 闹钟已在别处结束，只关闭界面 <br>
	 *            {@code false} 取消通知并停止闹钟服务
	 */
	final void dismiss(boolean killed) {
		// killed=false covers a user or screen-off dismissal. It cancels the notification posted
		// under the alarm id and stops the ringing service. killed=true only closes the screen.
		if (!killed) {
			NotificationManager nm = getNotificationManager();
			nm.cancel(mAlarm.id);
			// On devices whose model or manufacturer matches these strings, this also cancels the
			// AlarmManager entry for a broadcast to AlarmReceiver with request code 0.
			// PendingIntent matching ignores extras, so the match depends only on the component
			// and the request code.
			if (Build.MODEL.equals("MeiZu")||"Meizu".equals(Build.MANUFACTURER)) {
				Intent intent1 = new Intent(this, AlarmReceiver.class);
				PendingIntent sender = PendingIntent.getBroadcast(this, 0,
						intent1, 0);
				AlarmManager alarm = (AlarmManager) this
						.getSystemService(Context.ALARM_SERVICE);
				alarm.cancel(sender);
			}
			Intent intent = new Intent(this, AlarmKlaxon.class);
			stopService(intent);
		}

		finish();
	}

	private NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private Button snooze;
	private Button dismiss;
	private Button dismiss1;
	private ImageView ivType;
	private LinearLayout ll_type0;
	private LinearLayout ll_type12;
	private View view1;
	private LinearLayout ll_alarm;

	private void setTitle() {
		String labelDefault = mAlarm.getLabelOrDefault(this);
		TextView tv = (TextView) findViewById(R.id.alertTitle);
		tv.setText(labelDefault);
	}

	private void setType() {
		int type = mAlarm.getType();
		// A nap below 5 hides the snooze button and its divider view1. Type 0 shows the ll_type0
		// block, and any other type shows ll_type12 with one image for type 1 and another for the
		// rest.
		if (mAlarm.nap < 5) {

			snooze.setVisibility(View.GONE);
			view1.setVisibility(View.GONE);
		} else {

			snooze.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
		}
		if (type == 0) {

			ll_type0.setVisibility(View.VISIBLE);
			ll_type12.setVisibility(View.GONE);
			ivType.setBackgroundResource(R.drawable.img464);
		} else {

			ll_type0.setVisibility(View.GONE);
			ll_type12.setVisibility(View.VISIBLE);
			if (type == 1) {

				ivType.setBackgroundResource(R.drawable.img469);
			} else {
				ivType.setBackgroundResource(R.drawable.img466);
			}
		}
	}

	/**
	 * 延迟二次提醒通知
	 */
	final void snooze() {
		Button bt_snooze = (Button) findViewById(R.id.snooze);
		// onResume disables this button when the alarm no longer exists, so snoozing then falls
		// back to a plain dismiss.
		if (!bt_snooze.isEnabled()) {
			dismiss(false);
		} else {
			// A nonzero nap replaces the static fallback, but a stored "snooze_duration"
			// preference still wins. Example: nap 15 with no stored preference gives 15 minutes,
			// so the snooze time is now + 900000 ms.
			if (mAlarm.nap != 0) {
				DEFAULT_SNOOZE = mAlarm.nap + "";
			}

			final String snooze = PreferenceManager.getDefaultSharedPreferences(this).getString("snooze_duration",
					DEFAULT_SNOOZE);

			final int snoozeMinutes = Integer.parseInt(snooze);

			final long snoozeTime = System.currentTimeMillis() + (1000 * 60 * snoozeMinutes);
			Alarms.saveSnoozeAlert(AlarmAlertFullScreen.this, mAlarm.id, snoozeTime);

			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(snoozeTime);
			String alarmTimeString = Alarms.formatTime(this, c);

			String label = mAlarm.getLabelOrDefault(AlarmAlertFullScreen.this);

			String alarmSnooze = getString(R.string.alarm_notify_snooze_label, label);

			Intent cancelSnooze = new Intent(AlarmAlertFullScreen.this, AlarmReceiver.class);
			cancelSnooze.setAction("cancel_snooze");
			cancelSnooze.putExtra("alarm_id", mAlarm.id);
			// Tapping the notification sends "cancel_snooze" with the alarm id to AlarmReceiver.
			// Using the alarm id as the request code keeps each alarm's PendingIntent separate.
			PendingIntent broadcast = PendingIntent.getBroadcast(AlarmAlertFullScreen.this, mAlarm.id, cancelSnooze, 0);

			NotificationManager nm = getNotificationManager();
			Notification notification = new Notification(R.drawable.ic_launcher, alarmSnooze, 0);

			notification.setLatestEventInfo(AlarmAlertFullScreen.this, alarmSnooze,
					getString(R.string.alarm_notify_snooze_text, alarmTimeString), broadcast);
			// An ongoing notification survives "clear all", and auto-cancel removes it once it is
			// tapped.
			notification.flags |= Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
			// Posting under the alarm id lets dismiss(false) and later snoozes replace or cancel
			// this same notification.
			nm.notify(mAlarm.id, notification);

			String displayTime = getString(R.string.alarm_alert_snooze_set, Integer.valueOf(snoozeMinutes));
			Log.v("demouser", " AlarmAlertFullScreen" + displayTime);
			Toast.makeText(AlarmAlertFullScreen.this, displayTime, Toast.LENGTH_LONG).show();

			Intent intent = new Intent(this, AlarmKlaxon.class);

			stopService(intent);

			finish();
		}
	}

	/**
	 * Assigns the snooze and view1 fields that setType reads, so setTitle and setType must come
	 * after the lookups. They also need mAlarm, which onCreate loads before calling this method.
	 */
	private void updateLayout() {
		LayoutInflater inflater = LayoutInflater.from(this);

		View view = inflater.inflate(R.layout.alarm_alert, null);
		setContentView(view);
		snooze = (Button) findViewById(R.id.snooze);
		snooze.requestFocus();
		snooze.setOnClickListener(new View.OnClickListener() {

		@Override
			public void onClick(View v) {
				snooze();
			}
		});

		dismiss = (Button) findViewById(R.id.dismiss);
		dismiss1 = (Button) findViewById(R.id.dismiss1);
		ivType = (ImageView) findViewById(R.id.ivType);
		ll_type0 = (LinearLayout) findViewById(R.id.ll_type0);
		ll_type12 = (LinearLayout) findViewById(R.id.ll_type12);
		view1 = findViewById(R.id.view1);

		dismiss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss(false);
			}
		});
		dismiss1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss(false);
			}
		});
		setTitle();
		setType();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// These keys act only on key-up, but both down and up are reported as handled, so they
		// never reach the default volume or camera handling. Behaviour 1 snoozes, 2 dismisses, and
		// any other value does nothing.
		boolean up = event.getAction() == KeyEvent.ACTION_UP;
		int keyCode = event.getKeyCode();
		boolean handled = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_POWER:
			case KeyEvent.KEYCODE_VOLUME_UP:
			case KeyEvent.KEYCODE_VOLUME_DOWN:
			case KeyEvent.KEYCODE_CAMERA:
			case KeyEvent.KEYCODE_FOCUS:
				if (up) {
					switch (mVolumeBehavior) {
						case 1:
							snooze();
							break;
	
						case 2:
							dismiss(false);
							break;
	
						default:
							break;
					}
				}
				break;
	
			default:
				handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}

	/**
	 * 屏蔽返回键，不允许通过返回退出全屏提醒
	 * */
	@Override
	public void onBackPressed() {

	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The parcelled alarm supplies only its id. The full record is then re-read from the
		// content resolver.
		mAlarm = (Alarm) getIntent().getParcelableExtra("intent.extra.alarm");

		mAlarm = Alarms.getAlarm(getContentResolver(), mAlarm.id);

		// The stored setting is a string parsed as an int. When nothing is stored, the static
		// default applies, which is "2" (dismiss) unless a screen-off broadcast has changed it.
		mVolumeBehavior = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString(
				"volume_button_setting", DEFAULT_VOLUME_BEHAVIOR));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		final Window win = getWindow();
		win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		if (!getIntent().getBooleanExtra(SCREEN_OFF, false)) {
			win.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		updateLayout();

		IntentFilter filter = new IntentFilter("alarm_killed");
		filter.addAction("com.jaldenia.module.remind.ALARM_SNOOZE");
		filter.addAction("com.jaldenia.module.remind.ALARM_DISMISS");
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("demouser", "AlarmAlert.onDestroy()");

		// Unregistering a receiver that is not registered throws, and that is swallowed here.
		if (mReceiver != null) {
			try {
				unregisterReceiver(mReceiver);
			} catch (Exception e) {

			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		Log.v("demouser", "AlarmAlert.OnNewIntent()");

		// A new intent replaces mAlarm with the parcelled alarm as given, without reloading it,
		// and refreshes only the title, not the type layout.
		mAlarm = (Alarm) intent.getParcelableExtra("intent.extra.alarm");
		setTitle();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// If the alarm was deleted while the screen was away, the snooze button is disabled, which
		// turns snooze() into a dismiss.
		Alarm alarm = Alarms.getAlarm(getContentResolver(), mAlarm.id);
		if (alarm == null) {
			Button sn = (Button) findViewById(R.id.snooze);
			sn.setEnabled(false);
		}
	}
}
