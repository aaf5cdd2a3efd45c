/*
 * Starts vibration when AIR passes true and stops it on false, through VibratorControl with the
 * application context; any failure is sent to AIR as E_UNKNOW_ERROR_EVENT.
 */
package com.ZenmeNo.ANE;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.AneEvent;
import com.ZenmeNo.SystemSDK.VibratorControl;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class VibratorAne implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		try {
			Boolean Retime = freObjects[0].getAsBool();
			if(Retime){
				VibratorControl.ActionVibrator(freContext.getActivity().getApplicationContext());
			}else{
				VibratorControl.StopVibrator(freContext.getActivity().getApplicationContext());
			}
		} catch (Exception err) {
			ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), err.getMessage());
		}
		
		return null;
	}

}
