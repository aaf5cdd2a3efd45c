/*
 * Opened from a push into the bought-but-unused service orders, this screen reuses that order
 * list. Only Back changes: it goes to MainActivity and starts it when the stack lacks it.
 */
package com.jaldenia.module.push;

import com.jaldenia.manager.AppManager;
import com.jaldenia.module.set.myorder.fragment.MainOrderNoUseAct;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.utility.PageNavigator;

/**
 * 未使用   
 * 从服务器推送 到 已购买且未使用的服务列表
 *
 */
public class HealthOrdeNoUseAct extends MainOrderNoUseAct {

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
