/* Stand-in for the Adobe AIR runtime's native-extension API (com.adobe.fre): the context an extension hands to the runtime. */
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The runtime attaches the AIR host activity before it calls any function. */
	void attach(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/** Sends a StatusEvent (code, level) to the ActionScript side; here the runtime side is the log. */
	public void dispatchStatusEventAsync(String code, String level) {
		Log.i("FREContext", "StatusEvent code=" + code + " level=" + level);
	}
}
