/*
 * Returns to AIR the device ID reported by the TelephonyManager of the host activity, wrapped in
 * an FREObject.
 */
package com.ZenmeNo.ANE;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class GetDeviceID implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		FREObject result = null;
		try {
			// If FREObject creation runs off the runtime thread it throws FREWrongThreadException,
			// which leaves result null, so AIR gets null.
			result = FREObject.newObject(((TelephonyManager) freContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
			Log.i("kk", "imei码"+((TelephonyManager) freContext.getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		} catch (FREWrongThreadException e) {
			Log.i("kk","imei获取错误");
			e.printStackTrace();
		}
		return result;
	}

}
