/*
 * Opened from a push into order details, this screen reuses the order detail screen. Only Back
 * changes: it goes to MainActivity and starts it when the app manager's stack lacks it.
 */
package com.jaldenia.module.push;

import com.jaldenia.manager.AppManager;
import com.jaldenia.module.set.myorder.fragment.MainOrderPreAboutAct;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.utility.PageNavigator;

/**
 * 从服务器推送 进入订单详情界面
 *
 */
public class MainOrderPreAboutChildActivity extends MainOrderPreAboutAct {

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
