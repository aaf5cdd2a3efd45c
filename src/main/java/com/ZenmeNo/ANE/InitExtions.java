/*
 * Handles the AIR init call: it stores the application context in ANEExstionContext and KKService,
 * records the activity's package name as KKService.AIR_ClassName, and then starts KKService.
 */
package com.ZenmeNo.ANE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.KKService;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class InitExtions implements FREFunction {
	@Override
	public FREObject call(FREContext freContext, FREObject[] args) {		
		init(freContext.getActivity());
		Context appContext = freContext.getActivity().getApplicationContext();
		Log.i("kk111","启动ane并且设置appContext");
		Boolean isStart = true;
		if(isStart){
			//启动服务
			freContext.getActivity().startService(new Intent(appContext,KKService.class));
		}else{
			//手动停止服务
			freContext.getActivity().stopService(new Intent(appContext,KKService.class));
		}
		Log.i("kk","启动服务结束");
		return null;
	}
	
	/**
	 * Runs before startService, so the static context fields are filled before the service and
	 * dispatchEvent rely on them.
	 */
	private void init(Activity activity){
		Context appContext = activity.getApplicationContext();
		ANEExstionContext._instance = appContext;
		KKService.context = appContext;
		//设置主类名
		KKService.AIR_ClassName = activity.getPackageName();
		Log.i("kk",KKService.AIR_ClassName+"    主类名："+activity.toString());
	}
}
