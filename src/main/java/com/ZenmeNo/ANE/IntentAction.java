/*
 * Starts an activity by the action string given from AIR, through the static KKService.context;
 * NEW_TASK is added because that context is not an activity. Errors, including a context not yet
 * set, are printed.
 */
package com.ZenmeNo.ANE;

import android.content.Intent;

import com.ZenmeNo.KKService;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IntentAction implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] argc) {
		try {
			String str = argc[0].getAsString();
            Intent intent = new Intent();
            intent.setAction(str);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            KKService.context.startActivity(intent);
		} catch (Exception err) {
			err.printStackTrace();
		}
		return null;
	}

}
