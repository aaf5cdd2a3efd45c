/*
 * Alarm-sound picker preference that keeps the chosen sound Uri in memory in mAlert rather than
 * persisting it. It shows the ringtone's title as the summary, or a silent-alarm label when no Uri
 * is set.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.RingtonePreference;
import android.util.AttributeSet;

public class AlarmPreference extends RingtonePreference {
	private Uri mAlert;

	public AlarmPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Uri getAlert() {
		return mAlert;
	}

	@Override
	protected Uri onRestoreRingtone() {
		// If mAlert is the "default" placeholder Uri, the picker is shown the actual current
		// system alarm ringtone instead.
		return RingtoneManager.isDefault(mAlert) ?
				RingtoneManager.getActualDefaultRingtoneUri(getContext(), RingtoneManager.TYPE_ALARM) : mAlert;
	}

	@Override
	protected void onSaveRingtone(Uri ringtoneUri) {
		setAlert(ringtoneUri);
	}

	public void setAlert(Uri alert) {
		mAlert = alert;
		// A null Uri means silent. A Uri the RingtoneManager cannot resolve leaves the previous
		// summary in place.
		if (mAlert != null) {
			Ringtone r = RingtoneManager.getRingtone(getContext(), mAlert);
			if (r != null) {
				setSummary(r.getTitle(getContext()));
			}
		} else {

			setSummary(R.string.silent_alarm_summary);
		}
	}
}
