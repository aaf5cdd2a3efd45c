package com.ZenmeNo.ANE;

import android.content.Intent;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.AneEvent;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Returns the AlarmID extra that AlarmMgr put on the intent launching the AIR activity, or "" when
 * the activity was not started by an alarm.
 */
public class GetExtras implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		FREObject result = null;
		try {
			Intent intent = freContext.getActivity().getIntent();
			String alarmId = intent == null ? null : intent.getStringExtra("AlarmID");
			result = FREObject.newObject(alarmId == null ? "" : alarmId);
		} catch (Exception err) {
			ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), err.getMessage());
		}
		return result;
	}

}
