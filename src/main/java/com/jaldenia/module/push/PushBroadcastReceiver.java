/*
 * Polls the server for push messages each time a broadcast arrives and turns every returned
 * message into a notification. onReceive stores the context, reads the saved gudid and the user's
 * uid and posts them to the messagePush endpoint. Its callback parses the reply into S_AppPushData
 * items and hands each to PushLoadData. That method picks the screen the notification opens,
 * directly for type 1 or via ToWhatActivity otherwise. The context field is shared state, so both
 * helpers rely on onReceive having set it first.
 */
package com.jaldenia.module.push;

import air.com.jaldenia.JaldeNia.R;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.data.HealthDataStore;
import app.data.PushGudidManager;
import app.data.UserModel;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.VO.S_AppPushData;
import com.jaldenia.VO.S_GudidData;
import com.jaldenia.VO.S_HealthDataOnlyList;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.module.healthmanagement.HealthPayActivity;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.set.myorder.fragment.MainOrderPreAboutAct;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.network.HttpRequester;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLAddressType;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.widget.NotificationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushBroadcastReceiver extends BroadcastReceiver {
	private static final String ACTION_TIME_TICK = "android.intent.action.TIME_TICK";// 一分钟的广播
	private static final String ACTION_DATE_CHANGED = "android.intent.action.DATE_CHANGED";// 日期变化的广播
	private S_GudidData s_gudidData;
	private int uid;
	/**
	 * Replaced on each successful reply by a fixed-size Arrays.asList view over the parsed array.
	 */
	List s_appPushDataList = new ArrayList<S_AppPushData>();
	/**
	 * Set at the start of every onReceive; ToWhatActivity and PushLoadData read it.
	 */
	private Context context;
	/**
	 * If readGudid returns null, this keeps whatever value it already held on this receiver
	 * instance.
	 */
	private String gudid = "";
	private NotificationHelper customNotification;
	private PendingIntent pendingIntent;

	/**
	 * Maps an order push's order_status to a target screen and records the status in UserModel.
	 * For example, status 1 gives MainOrderNoUseAct with cancel status 1, status 4 gives
	 * MainOrderPreAboutAct with 4, and status 9 gives HealthPayActivity with -1. Returns null when
	 * the user must log in.
	 */
	private Class ToWhatActivity(S_AppPushData s_appPushData2) {
		 
		   Class cPrivateModelOfClass = null;
 		ContextUtil.getInstance(context);
 		if (ContextUtil.getInstance().isNeedLogin(context))
		{
			// 需要登录时不指定跳转页面
			return cPrivateModelOfClass;
		}
		else 
		{
			int namme = s_appPushData2.order_status;
			
			// Set only on the logged-in path; the early return above leaves the flag unchanged.
			PushGudidManager.getInstance().isLoaded = true;
			
			if (namme == 1)
			{
				
				cPrivateModelOfClass = MainOrderNoUseAct.class;
				//"未使用";
				UserModel.getOrCreateInstance().setCancelStatus(1);
			}
			else if (namme == 2)
			{
				cPrivateModelOfClass = MainOrderPreAboutAct.class;
				UserModel.getOrCreateInstance().setCancelStatus(2);
			}
			else if (namme == 3)
			{
				cPrivateModelOfClass = MainOrderPreAboutAct.class;
				UserModel.getOrCreateInstance().setCancelStatus(3);
			}
			else if (namme == 4)
			{
				cPrivateModelOfClass = MainOrderPreAboutAct.class;
				UserModel.getOrCreateInstance().setCancelStatus(4);
			}
			else if (namme == 5)
			{
				cPrivateModelOfClass = MainOrderPreAboutAct.class;
				UserModel.getOrCreateInstance().setCancelStatus(5);
			}
			else if (namme == 6)
			{
				cPrivateModelOfClass = MainOrderPreAboutAct.class;
				UserModel.getOrCreateInstance().setCancelStatus(6);
			}
			else
			{
				cPrivateModelOfClass = HealthPayActivity.class;//"未知类型";
				UserModel.getOrCreateInstance().setCancelStatus(-1);
			}
		}
		return cPrivateModelOfClass;
	}
	
	/**
	 * Builds and shows one notification for a push item. requestCode is passed to show and, for
	 * non-type-1 items, to getIntent along with the order number.
	 */
	public void PushLoadData(S_AppPushData s_appPushData,int requestCode) {
		  PushGudidManager.getInstance().setAppPush(s_appPushData);
          customNotification = NotificationHelper.getInstance()
  					                                      .init(context);
          Notification.Builder builder = customNotification.getBuilder();
          System.out.println("type:"+s_appPushData.type+", stack:"+
           AppManager.getAppManager().getActivityStack(MainActivity.class));

          // Type 1 opens the health-management screen: the package id and start tab 0 are stored
          // in HealthDataStore before the intent is built.
          if(s_appPushData.type == 1)
          {
        	  HealthDataStore.getInstance()
				.setPackageId(s_appPushData.package_id);
      		HealthDataStore.getInstance().setStartTab(0);
        	  pendingIntent = customNotification.getIntent(HealthImgPushAct.class);
          }
          else 
          {
          	 // The shared UserModel keeps only the last item's order number, so each notification
          	 // also carries its own.
          	 UserModel.getOrCreateInstance()
 			                         .setOrderSn(s_appPushData.order_sn);
          	 // The class may be null here when ToWhatActivity found that login is needed.
          	 pendingIntent = customNotification.getIntent(ToWhatActivity(s_appPushData),
          			 requestCode, s_appPushData.order_sn);
          }
 			
 			RemoteViews mRemoteViews = customNotification.
 					                                createLayout(
 								     R.layout.notification_layout);
 			mRemoteViews.setImageViewResource(R.id.app_icon,
 					                        R.drawable.img196_icon_id);
 		
 			// Auto-cancel removes the notification once tapped; only the default sound is used as
 			// an alert default.
 			builder.
 			setContentIntent(pendingIntent) 
 			.setContentTitle(s_appPushData.title)
 			.setContentText(s_appPushData.content)
 			.setAutoCancel(true)
 			.setSmallIcon(R.drawable.ic_launcher)
 			.setDefaults(Notification.DEFAULT_SOUND)
 			.setTicker("健康助手");
 			
 			customNotification.show(requestCode);	
    }
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		ContextUtil.getInstance(context);
        if (ACTION_DATE_CHANGED.equals(intent.getAction())) {
            System.out.println("this is receiver..ACTION_DATE_CHANGED.. healthapp");
        }
        System.out.println("this is receiver...ACTION_TIME_CHANGED." +
                             " healthapp");
        s_gudidData = 
   				PushGudidManager.getInstance().readGudid();
        
        if (s_gudidData != null)
        	gudid = s_gudidData.gudid;

        // -1 is sent when the stored user data is missing or its uid is negative; otherwise the
        // uid is read from UserModel.
        if (AppConstants.store.getUserData() != null &&
        		AppConstants.store.getUserData().uid >= 0)
        	uid =UserModel.getOrCreateInstance().getUserData().uid;
        else 
  			uid =-1;

        // TreeMap keeps the parameters in key order, gudid before uid.
        Map<String, String> detailInfoMap = new TreeMap<String, String>();
		// 根据gudid和uid从新请求数据
		detailInfoMap.put("gudid", gudid);
		detailInfoMap.put("uid",uid+"");
        
        // NO_SHOW keeps the request silent, and ProgressError does nothing, so a failed poll
        // produces no notification.
        HttpRequester.getInstance().sendNamedPost(
				ServerUrls.API_FAMILY_DOCTOR_URL,
				"app.php?s=Health/messagePush",
				detailInfoMap,
				new ResultCallback() {
					@Override
					public void ProgressUI() {
						System.out.println("this is data-----123-");
					}
					@Override
					public void ProgressData(JSONObject data,JSONArray jsonPage) {
						System.out.println("this is push data------" + data.toString());
						
						S_HealthDataOnlyList uData = 	
								new S_HealthDataOnlyList(S_AppPushData.class);
						uData.UnSerialize(data.toString());
						// Stops on an empty list, a list not typed as S_AppPushData, or a status
						// of 0.
						if(uData == null
							|| uData.list == null 
							|| uData.list.length == 0
							|| !(uData.list instanceof S_AppPushData[])
							|| uData.status == 0)
                              return;  
						
						s_appPushDataList = Arrays
								.asList((S_AppPushData[])uData.list);
						
						// Each item's notification code is package_id plus 10000; for example,
						// package_id 25 gives 10025, so items sharing a package id share a code.
						for(int i=0;i<s_appPushDataList.size();i++){
							S_AppPushData s_appPushData= 
									(S_AppPushData) s_appPushDataList.get(i);//获取数据
							
							System.out.println("this is data hello -------------");
							if(s_appPushData != null )
								PushLoadData(
										s_appPushData, s_appPushData.package_id+10000);
						}
					}
					@Override
					public void ProgressError(ErrorCode error) {
					}
				}, URLLoadingState.NO_SHOW, URLAddressType.isOtherURL);
	}
	
}
