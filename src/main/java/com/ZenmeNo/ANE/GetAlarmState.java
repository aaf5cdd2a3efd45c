/*
 * Answers the AIR GetAlarmState call with null and performs no other work.
 */
package com.ZenmeNo.ANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetAlarmState implements FREFunction{

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		//暂时不用实现
		return null;
	}

}
