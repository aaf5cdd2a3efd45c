package com.ZenmeNo.ANE;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Writes the AIR side's message to the Android log at info level.
 */
public class TraceLog implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		try {
			Log.i("kk", freObjects[0].getAsString());
		} catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}

}
