/*
 * Starts and stops a repeating vibration through one static Vibrator. StopVibrator cancels the
 * instance stored by ActionVibrator, so it needs ActionVibrator to run first. Both methods return
 * false.
 */
package com.ZenmeNo.SystemSDK;

import android.content.Context;
import android.os.Vibrator;

public class VibratorControl {
	private static Vibrator vibrator;

	public static Boolean ActionVibrator(Context context) {
		Boolean result = false;
		vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
		// The pattern waits 100 ms, vibrates 400, waits 100, vibrates 400; repeat index 0 loops it
		// until cancel.
		vibrator.vibrate(new long[] { 100, 400, 100, 400 }, 0);
		return result;
	}

	public static Boolean StopVibrator(Context context) {
		Boolean result = false;
		vibrator.cancel();
		return result;
	}
}
