/*
 * Posts a notification with the given title and text that opens the app's launch activity when
 * tapped, and does nothing when the context is null. The notification id and PendingIntent request
 * code are both R.string.app_name, so each call replaces the previous notification.
 */
package com.ZenmeNo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import air.com.jaldenia.JaldeNia.R;

public class Notice {
	private static final int ID_NOTIFICATION = 1; 
	public static void Show(Context ctx, String n_title, String n_context) { 	
		/* 创建於通知管理者。*/ 		
		if(ctx != null){
			  Log.i("kk111",ctx.toString());
		}else{
			  Log.i("kk111","appContext为空");
		}
		if(ctx != null){
			Log.i("kk111",ctx.toString());
			NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE); 	
			/* 定义Notification */ 
			Notification n = new Notification(R.drawable.ic_launcher, n_title, System.currentTimeMillis()); 
			n.flags = Notification.FLAG_AUTO_CANCEL; 
			Log.i("kk111",n.toString());
			
			/* 定义通知栏展现的内容信息。*/ 
			Intent i =  ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
			// NEW_TASK is required when starting from a non-activity context; CLEAR_TOP removes
			// activities above the launch activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Log.i("kk111",i.toString());
			PendingIntent contentIntent = PendingIntent.getActivity(ctx, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT); 
			n.setLatestEventInfo(ctx, n_title,n_context, contentIntent); 
			/* 送出通知 */ 
			nm.notify(R.string.app_name, n); 
		}
	}
}
