/*
 * On boot completion, restores the saved push address into KKService.URL and starts KKService;
 * other actions do nothing here, and AlarmReceiver builds on this.
 */
package com.ZenmeNo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ZenmeNo.Alarm.FileStream;

import java.io.IOException;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("kk","onReceive");
        if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED")){
            // 自动启动服务
        	Log.i("kk","11111");
        	try {
        		// pushAddr.addr is the same name as Config.E_SAVE_PUSH_PATH, which SetPushAdd
        		// writes; on a read failure the error is printed and URL keeps its current value.
        		KKService.URL = FileStream.readFile("pushAddr.addr");
			} catch (IOException e) {
				e.printStackTrace();
			}
        	Intent serviceIntent = new Intent(context,KKService.class);
        	serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startService(serviceIntent);
        }
	}
	

}
