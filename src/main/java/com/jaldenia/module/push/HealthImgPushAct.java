/*
 * Opened from a push into the health-management flow, this screen reuses the check-up detail
 * screen. Only Back changes: it goes to MainActivity and starts it when the stack lacks it.
 */
package com.jaldenia.module.push;

import com.jaldenia.manager.AppManager;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.utility.PageNavigator;

//从健康管理推送 到 确诊 
//健康管理界面
public class HealthImgPushAct extends CheckUpDetailFragmentActivity{

	@Override
	public void onBackPressed() {
        System.out.println("size---------" + AppManager.getAppManager().getActivityStack(MainActivity.class));
        // When MainActivity is reported in the stack, normal Back returns to it; otherwise this
        // screen is finished and MainActivity is started.
        if(AppManager.getAppManager().getActivityStack(MainActivity.class))
        	
		    super.onBackPressed();
        else 
        {
            AppManager.getAppManager().finishActivity(this);
            PageNavigator.startActivityOf(this,MainActivity.class);
        }
	}
}
