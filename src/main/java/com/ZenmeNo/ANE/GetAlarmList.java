/*
 * Hands AlarmMgr's serialized alarm list to the AIR side as a string object. Any exception,
 * whether it comes from building the list or creating the object, is reported as an unknown-error
 * event instead.
 */
package com.ZenmeNo.ANE;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.Alarm.AlarmMgr;
import com.ZenmeNo.AneEvent;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the alarm list in AlarmMgr's serialized form.
 */
public class GetAlarmList implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		FREObject result = null;
		try {
			result = FREObject.newObject(AlarmMgr.GetAlarmListString());
		} catch (Exception err) {
			// result is still null here, so the AIR caller receives null after the error event is
			// dispatched.
			ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), err.getMessage());
		}
		return result;
	}

}
