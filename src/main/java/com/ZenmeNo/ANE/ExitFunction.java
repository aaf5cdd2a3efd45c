/*
 * Finishes the host activity of the AIR context when AIR calls it, then returns null.
 */
package com.ZenmeNo.ANE;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ExitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		freContext.getActivity().finish();
		return null;
	}

}
