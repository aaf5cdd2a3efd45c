/*
 * Starts KKService when it receives the com.juyou.app.Alarm action, then passes every intent on to
 * BootReceiver, which starts the service on boot completion.
 */
package com.ZenmeNo.ANE;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ZenmeNo.BootReceiver;
import com.ZenmeNo.KKService;

public class AlarmReceiver extends BootReceiver {
	public static String E_ALARM_FILE_NAME = "Alarm.alarm";
	@Override
    public void onReceive(Context context, Intent intent) {
    Log.i("kk","Alarm");
    if(intent.getAction().equals("com.juyou.app.Alarm")){
    	Log.i("kk","闹钟时间到");
		Intent serviceIntent = new Intent(context,KKService.class);
		serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(serviceIntent);
    }
    super.onReceive(context, intent);
	}
	  
}
