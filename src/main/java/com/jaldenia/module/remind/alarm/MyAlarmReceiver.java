/*
 * Declares a broadcast receiver whose onReceive callback takes no action for any intent it is
 * handed.
 */
package com.jaldenia.module.remind.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyAlarmReceiver extends BroadcastReceiver {
    
    
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
