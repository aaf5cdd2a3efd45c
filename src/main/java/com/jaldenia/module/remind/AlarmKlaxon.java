/*
 * Sounds one alarm at a time. onStartCommand takes the Alarm from the intent, plays it and
 * schedules a timeout; a newer alarm replaces the current one after the old one's screen gets a
 * kill broadcast. Playback falls back from the chosen ringtone to built-in raw sounds. onDestroy
 * removes the timeout and stops sound and vibration, and the wake lock is released there if still
 * held.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

/**
 * 响铃服务(action com.jaldenia.module.remind.ALARM_ALERT)：循环播放铃声并震动，
 * 直到全屏提醒界面停止本服务；10 分钟无人处理时自动停止并广播 alarm_killed。
 */
public class AlarmKlaxon extends Service {

	/**
	 * 10 minutes in milliseconds. It bounds both the wake lock and the ringing timeout.
	 */
	private static final long ALARM_TIMEOUT = 10 * 60 * 1000;
	private static final long[] VIBRATE_PATTERN = new long[] { 500, 500 };
	/**
	 * Fraction of full volume applied to both channels while a call is active.
	 */
	private static final float IN_CALL_VOLUME = 0.125f;

	private MediaPlayer mMediaPlayer;
	private Vibrator mVibrator;
	private PowerManager.WakeLock mWakeLock;
	private Alarm mAlarm;
	private final Handler mHandler = new Handler();
	private final Runnable mTimeout = new Runnable() {
		public void run() {
			sendKilled();
			stopSelf();
		}
	};

	// 通知该闹钟的全屏提醒界面关闭
	private void sendKilled() {
		Intent killed = new Intent(Alarms.ALARM_KILLED);
		killed.setPackage(getPackageName());
		killed.putExtra(Alarms.ALARM_INTENT_EXTRA, mAlarm);
		sendBroadcast(killed);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "remind:AlarmKlaxon");
		// The timed acquire lets the lock lapse after ALARM_TIMEOUT even if onDestroy never runs.
		mWakeLock.acquire(ALARM_TIMEOUT);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Alarm alarm = intent == null ? null : (Alarm) intent.getParcelableExtra(Alarms.ALARM_INTENT_EXTRA);
		if (alarm == null) {
			// With no Alarm there is nothing to ring. START_NOT_STICKY keeps the system from
			// restarting the service with a null intent.
			stopSelf();
			return START_NOT_STICKY;
		}
		// 新的闹钟到来时，先停下正在响的上一个
		if (mAlarm != null) {
			mHandler.removeCallbacks(mTimeout);
			// mAlarm still holds the old alarm here, so the kill broadcast reaches that alarm's
			// screen before the new alarm replaces it.
			sendKilled();
		}
		mAlarm = alarm;
		play(alarm);
		mHandler.postDelayed(mTimeout, ALARM_TIMEOUT);
		return START_NOT_STICKY;
	}

	private void play(Alarm alarm) {
		// Releases any player and vibration left from an earlier alarm before a new player is
		// created.
		stopPlaying();
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
		mMediaPlayer.setLooping(true);
		try {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null && tm.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
				// 通话中只用小音量提示
				mMediaPlayer.setVolume(IN_CALL_VOLUME, IN_CALL_VOLUME);
				setRaw(R.raw.in_call_alarm);
			} else {
				mMediaPlayer.setDataSource(this, alarm.alert != null ? alarm.alert
						: RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
			}
			mMediaPlayer.prepare();
		} catch (Exception e) {
			// 铃声无法播放时改用自带的铃声
			try {
				// reset clears the failed data source and settings, so the stream type and looping
				// have to be set again.
				mMediaPlayer.reset();
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
				mMediaPlayer.setLooping(true);
				setRaw(R.raw.fallbackring);
				mMediaPlayer.prepare();
			} catch (Exception e2) {
				e2.printStackTrace();
				mMediaPlayer.release();
				// With no playable sound, the alarm only vibrates, and only if vibrate is set.
				mMediaPlayer = null;
			}
		}
		if (mMediaPlayer != null) {
			mMediaPlayer.start();
		}
		if (alarm.vibrate) {
			// Repeat index 0 loops the pattern of 500 ms off and 500 ms on until stopPlaying
			// cancels it.
			mVibrator.vibrate(VIBRATE_PATTERN, 0);
		}
	}

	private void setRaw(int res) throws java.io.IOException {
		AssetFileDescriptor afd = getResources().openRawResourceFd(res);
		mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		afd.close();
	}

	private void stopPlaying() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		mVibrator.cancel();
	}

	@Override
	public void onDestroy() {
		mHandler.removeCallbacks(mTimeout);
		stopPlaying();
		// Checked because the timed acquire may already have expired.
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		super.onDestroy();
	}
}
