/*
 * Calls Screen.Wakeup when AIR invokes WakeupScreen, ignores its arguments and returns null.
 */
package com.ZenmeNo.ANE;

import com.ZenmeNo.Screen.Screen;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class WakeupScreen implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		Screen.Wakeup();
		return null;
	}

}
