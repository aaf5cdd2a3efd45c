/*
 * Reads id, time, title, context text, loop flag and interval from the AIR arguments into an
 * AlarmData and passes it to AlarmMgr.DelAlarm; errors are only printed, and null is always
 * returned.
 */
package com.ZenmeNo.ANE;

import android.util.Log;

import com.ZenmeNo.Alarm.AlarmData;
import com.ZenmeNo.Alarm.AlarmMgr;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DeleteAlarm implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] argc) {
		//参数分解
		FREObject result = null;
        AlarmData data = new AlarmData();
        try {
        	Log.i("kk", "删除闹钟ID:" + data.id);
        	data.id = argc[0].getAsInt();
        	// Time and interval arrive as strings and are parsed as long values.
        	data.time = Long.valueOf(argc[1].getAsString());
        	data.title = argc[2].getAsString();
        	data.context = argc[3].getAsString();
        	data.isLoop = argc[4].getAsBool();
        	data.Interval = Long.valueOf(argc[5].getAsString());
            //调用接口
            AlarmMgr.DelAlarm(data);
            Log.i("kk", "删除闹钟ID:" + data.id);
        } catch (Exception err){
    		err.printStackTrace();
    	}
        return result;

	}

}
