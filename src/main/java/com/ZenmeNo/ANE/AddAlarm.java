/*
 * Unpacks fourteen positional arguments from an AIR call into an AlarmData and passes it to
 * AlarmMgr.AddAlarm, returning null to AIR in every case. Arguments 0 to 5 are id, time, title,
 * context text, loop flag and interval; 6 to 12 are seven weekday flags; 13 is the week-loop flag.
 */
package com.ZenmeNo.ANE;

import android.util.Log;

import com.ZenmeNo.ANEExstionContext;
import com.ZenmeNo.Alarm.AlarmData;
import com.ZenmeNo.Alarm.AlarmMgr;
import com.ZenmeNo.AneEvent;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;

public class AddAlarm implements FREFunction {

	private static final String TAG = "cc";
	
	@Override
	public FREObject call(FREContext freContext, FREObject[] argc) {
		//参数分解
		FREObject result = null;
        AlarmData data = new AlarmData();
        try {
        	Log.i("kk", "参数长度为" + argc.length);
        	data.id = argc[0].getAsInt();
        	Log.i(TAG, "添加一个闹钟1");
        	// Time arrives as a string and is parsed with Long.valueOf, so a non-numeric value
        	// throws NumberFormatException and reaches the generic catch below.
        	data.time = Long.valueOf(argc[1].getAsString());
        	Log.i(TAG, "第一个参数添加完成");
        	data.title = argc[2].getAsString();
        	Log.i(TAG, "第2个参数添加完成");
        	data.context = argc[3].getAsString();
        	Log.i(TAG, "第3个参数添加完成");
        	data.isLoop = argc[4].getAsBool();
        	Log.i(TAG, "第4个参数添加完成");
        	data.Interval = Long.valueOf(argc[5].getAsString());
        	Log.i(TAG, "第5个参数添加完成");
        	
        	// Flags at argument indexes 6 through 12 go into week positions 0 through 6, so the
        	// call needs at least fourteen arguments or an index exception follows.
        	for (int i=0; i< 7; i++){
        		data.week.add(i, argc[6+i].getAsBool());
        	}
        	data.isWeekLoop = argc[13].getAsBool();
        	
            Log.i(TAG,"准备添加闹钟");
            //调用接口
            AlarmMgr.AddAlarm(data);
            Log.i(TAG,"成功添加了一个闹钟");
            Log.i(TAG,"执行时间点:"+data.time+", 标题:"+data.title + " , 内容 ："+data.context );
        } catch (FRETypeMismatchException e) {
        	// Type mismatches are logged. They and other errors go to AIR as
        	// E_UNKNOW_ERROR_EVENT.
        	Log.i(TAG,"111"+e.getMessage());
        	ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), e.getMessage());
    	} catch (Exception err){
    		err.printStackTrace();
    		ANEExstionContext.dispatchEvent(AneEvent.E_UNKNOW_ERROR_EVENT.ordinal(), err.getMessage());
    	}
        return result;

	}

}
