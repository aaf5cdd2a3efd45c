/*
 * Sends the task of the AIR host activity to the background without finishing it, then returns
 * null.
 */
package com.ZenmeNo.ANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MoveToBack implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		//把activity移动到后台
		freContext.getActivity().moveTaskToBack(true);
		return null;
	}

}
