/*
 * Extension context that binds the names AIR code calls to native FREFunction objects and sends
 * status events back to AIR. getFunctions also stores the application context and this context in
 * static fields that dispatchEvent needs, and until it runs, events are dropped.
 */
package com.ZenmeNo;

import android.content.Context;

import com.ZenmeNo.ANE.AddAlarm;
import com.ZenmeNo.ANE.ClearExtras;
import com.ZenmeNo.ANE.DeleteAlarm;
import com.ZenmeNo.ANE.ExitFunction;
import com.ZenmeNo.ANE.GetAlarmList;
import com.ZenmeNo.ANE.GetAlarmState;
import com.ZenmeNo.ANE.GetDeviceID;
import com.ZenmeNo.ANE.GetExtras;
import com.ZenmeNo.ANE.InitExtions;
import com.ZenmeNo.ANE.InstallAPK;
import com.ZenmeNo.ANE.IntentAction;
import com.ZenmeNo.ANE.MoveToBack;
import com.ZenmeNo.ANE.RingtoneAne;
import com.ZenmeNo.ANE.SetPushAdd;
import com.ZenmeNo.ANE.StartActivity;
import com.ZenmeNo.ANE.TraceLog;
import com.ZenmeNo.ANE.VibratorAne;
import com.ZenmeNo.ANE.WakeupScreen;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ANEExstionContext extends FREContext {
	/**
	 * Set to the application context by getFunctions and by InitExtions; dispatchEvent checks it
	 * before sending.
	 */
	public static Context _instance = null;
	/**
	 * The context that sends status events; set only in getFunctions.
	 */
	public static FREContext _event=null;
	@Override
	public void dispose() {
		
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		_instance = getActivity().getApplicationContext();
		_event=this;
		// Each call builds a new map with fresh function objects, one per AIR name.
		Map<String ,FREFunction> functions = new HashMap<String, FREFunction>();
		
		//插件方法绑定
		functions.put("init", new InitExtions()); //执行服务
		functions.put("setAction", new IntentAction());	//按action启动Activity
		functions.put("startActivity", new StartActivity());//启动指定的Activity
		functions.put("AddAlarm", new AddAlarm()); //添加闹钟
		functions.put("DeleteAlarm", new DeleteAlarm()); //删除闹钟
		functions.put("GetAlarmState", new GetAlarmState()); //查询指定闹钟状态
		functions.put("GetExtras", new GetExtras()); //获取额外的参数
		functions.put("ClearExtras", new ClearExtras()); //清空额外参数
		functions.put("MoveToBack", new MoveToBack()); //移动到后台
		functions.put("Exit", new ExitFunction()); //完全结束
		functions.put("Ringtone", new RingtoneAne()); //铃声
		functions.put("Vibrator",new VibratorAne()); //震动
		functions.put("WakeupScreen", new WakeupScreen()); //唤醒屏幕
		functions.put("GetAlarmList", new GetAlarmList());
		functions.put("SetPushADD", new SetPushAdd()); //设置Push推送地址
		
		functions.put("LogI", new TraceLog()); //LogI
		functions.put("InstallAPK", new InstallAPK());
		functions.put("GetDeviceID", new GetDeviceID()); //获取设备ID 
		return functions;
	}
	//向AIR端派发状态事件
    public static void dispatchEvent(int type,String context){
    	// The event type becomes the status code as text and the message becomes the level, for
    	// example E_UNKNOW_ERROR_EVENT has ordinal 2 and is sent as code "2".
    	if(_instance!=null) _event.dispatchStatusEventAsync(String.valueOf(type), context);
    }
    
    
}
