/*
 * Sets KKService.URL, the address the service polls for push messages, from AIR and saves it to
 * the push-address file so that BootReceiver can restore it after a reboot.
 */
package com.ZenmeNo.ANE;

import android.util.Log;

import com.ZenmeNo.Alarm.FileStream;
import com.ZenmeNo.KKService;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class SetPushAdd implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] freObjects) {
		FREObject result = null;
		try {
			KKService.URL = freObjects[0].getAsString();
			FileStream.writeFile(KKService.URL,Config.E_SAVE_PUSH_PATH);
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("kk","设置推送信息获取地址失败");
		}
		return result;
	}

}
