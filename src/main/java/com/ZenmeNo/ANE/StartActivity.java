/*
 * Launches an explicit activity from a package name and a class name passed by AIR, using a MAIN
 * intent started from the application context.
 */
package com.ZenmeNo.ANE;

import android.content.ComponentName;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StartActivity implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] argc) {
		try {
			String str = argc[0].getAsString();
			String strclass = argc[1].getAsString();
            Intent intent = new Intent("android.intent.action.MAIN");
            ComponentName componentName = new ComponentName(str,strclass);
            intent.setComponent(componentName);
            // NEW_TASK is needed because an application context, not an activity, starts this
            // intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            freContext.getActivity().getApplicationContext().startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;
	}

}
