/*
 * Plays or stops the device's default alarm ringtone when the AIR side asks. A single Ringtone is
 * kept in a static field, so a later stop call reaches the one that an earlier call started.
 */
package com.ZenmeNo.ANE;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.AneEvent;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * true plays the default alarm ringtone and false stops it.
 */
public class RingtoneAne implements FREFunction {
	private static Ringtone ringtone;

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		try {
			// Only the first argument is read, and a missing argument throws into the catch below,
			// which reports it through the error event.
			boolean play = freObjects[0].getAsBool();
			if (play) {
				// The ringtone is looked up once, and later calls reuse it.
				if (ringtone == null) {
					ringtone = RingtoneManager.getRingtone(freContext.getActivity().getApplicationContext(),
							RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
				}
				// The ringtone is checked again because getRingtone may return null. The isPlaying
				// test keeps a repeated true from restarting the sound.
				if (ringtone != null && !ringtone.isPlaying()) {
					ringtone.play();
				}
			} else if (ringtone != null) {
				// A stop before any play does nothing, because the field is still null.
				ringtone.stop();
			}
		} catch (Exception err) {
			ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), err.getMessage());
		}
		return null;
	}

}
