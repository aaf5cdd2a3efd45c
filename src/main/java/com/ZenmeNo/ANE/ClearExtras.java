package com.ZenmeNo.ANE;

import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Removes the AlarmID extra, so a later GetExtras does not report the same alarm twice.
 */
public class ClearExtras implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		Intent intent = freContext.getActivity().getIntent();
		if (intent != null) {
			intent.removeExtra("AlarmID");
		}
		return null;
	}

}
