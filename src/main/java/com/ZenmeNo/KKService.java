/*
 * Background service that, once created, runs a timer task every second: each tick calls
 * AlarmMgr.update, and every sixtieth tick polls KKService.URL for push messages and posts a
 * notification for each one. Static fields hold the application context, push address and package
 * name set by InitExtions, SetPushAdd and BootReceiver. onStartCommand returns START_STICKY so the
 * system may restart the service after killing it.
 */
package com.ZenmeNo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import air.com.jaldenia.JaldeNia.R;
import android.util.Log;

import com.ZenmeNo.Alarm.AlarmMgr;
import com.ZenmeNo.net.Http;

import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class KKService extends Service{
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Tick counter for checkPush, raised once per timer run.
	 */
	private int round;
	public static final int DEFAULT_ICON = R.drawable.ic_launcher;
	public static Context context = null;
	public static String URL = "";
	public static String AIR_ClassName = "air.com.jaldenia.JaldeNia";
	public static String AIR_PACKAGENAME = "";
	//启动服务
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("kk", "start service");
		KKService.setDefaulTimeZone();
		context = getApplicationContext();
		TimerTask task = new TimerTask(){
        	
        	public void run(){
          	  long time = System.currentTimeMillis();
          	  Log.i("c11x1",""+time);
          	  testFun();
		      //推送
		      checkPush();
        	}
        };
        timer = new Timer();
        // The first run comes after one second, then one run per second on the Timer's own thread,
        // so the HTTP call runs off the main thread.
        timer.schedule(task,1000,1000);
        
	}
	
	private void checkPush(){
		round++;
			
		// Polls only when a URL is set and on every sixtieth tick, so with one-second ticks the
		// server is asked about once a minute.
		if(!"".equals(URL) && round % 60 == 0){
			try {
			     String data = Http.Get(URL);
				 //检测到新消息
				 if(!"".equals(data)){
					 // Expects a JSON object with a Data array whose items carry MessageId, Title
					 // and Content; a missing field throws JSONException and stops the loop.
					 JSONObject jsonObject = (JSONObject) new JSONTokener(data).nextValue();
					 JSONArray msgList = jsonObject.getJSONArray("Data");
					 int len = msgList.length();
					 for(int i = 0;i<len;i++){
						 JSONObject msgjson = msgList.getJSONObject(i);
						 Log.i("kk","==================================="+msgjson.getInt("MessageId")+msgjson.getString("Title")+msgjson.getString("Content"));
						 Notice(msgjson.getInt("MessageId"),msgjson.getString("Title"),msgjson.getString("Content"));
					 }
				 }
			} catch(JSONException err){
				err.printStackTrace();
			}catch (Exception err) {
				err.printStackTrace();;
			}
		}
	}
	
	//通知中心
	public void Notice(int id,String n_title,String n_context) { 	
		/* 创建於通知管理者。*/ 
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 	
		/* 定义Notification */ 
		Notification n = new Notification(DEFAULT_ICON, n_title, System.currentTimeMillis()); 
		n.flags = Notification.FLAG_AUTO_CANCEL; 
		/* 定义通知栏展现的内容信息。*/ 
		Intent i =  getPackageManager().getLaunchIntentForPackage(AIR_ClassName);
		
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// The message id is both the PendingIntent request code and the notification id, so each
		// id gets its own notification and a repeated id replaces the earlier one.
		PendingIntent pi = PendingIntent.getActivity(getApplicationContext(), id, i, PendingIntent.FLAG_UPDATE_CURRENT);
		n.setLatestEventInfo(getApplicationContext(), n_title,n_context, pi); 
		/* 送出通知 */ 
		nm.notify(id, n); 
	}
	
	private void testFun(){
		 //判断是否有闹钟需闹
		AlarmMgr.update();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}

	//强制将时间设置为中国通用时间GMT+08
	public static void setDefaulTimeZone(){
		// Changes the process-wide default time zone, which affects every later date computation
		// in the process.
		final String gmt8="GMT+08";
		TimeZone def = TimeZone.getTimeZone(gmt8);
		TimeZone.setDefault(def);
	}
	//停止服务
	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
