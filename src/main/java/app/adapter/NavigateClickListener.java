/*
 * Tap handler on a reminder row that opens a page chosen by the reminder's type: types 0, 1 and 2
 * each lead to their own page, and any other type does nothing. Before opening, it asks AppManager
 * to finish TakeRemindNaozhongActivity and records the type and reminder in RemindManager.
 */
package app.adapter;

import android.view.View;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.remind.TakeRemindNaozhongActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

class NavigateClickListener implements android.view.View.OnClickListener {

	final RemindAdapter adapter;
	private final S_RemindData data;

	NavigateClickListener(RemindAdapter remindadapter, S_RemindData data) {
		adapter = remindadapter;
		this.data = data;
	}

	public void onClick(View v) {
		
		int type = data.type;
		
		if (type == 0) {
			
			// Each branch goes on only when ContextUtil reports that no login is needed; otherwise
			// the tap has no effect here.
			if (!ContextUtil.getInstance().isNeedLogin(adapter.context)) {
				
				AppManager.getAppManager().finishActivity(TakeRemindNaozhongActivity.class);
				RemindManager.getInstance().setType(0);
				// Type 0 is stored with setCurrentRemind, while types 1 and 2 use
				// setPendingRemind.
				RemindManager.getInstance().setCurrentRemind(data);
				PageNavigator.startPage(adapter.context, PageEnum.TakeRemindNaozhong);
			}
		} else if (type == 1) {
			
			if (!ContextUtil.getInstance().isNeedLogin(adapter.context)) {
				
				AppManager.getAppManager().finishActivity(TakeRemindNaozhongActivity.class);
				RemindManager.getInstance().setType(1);
				RemindManager.getInstance().setPendingRemind(data);
				PageNavigator.startPage(adapter.context, PageEnum.TakeRemindHeshui);
			}
		} else if (type == 2) {
			
			if (!ContextUtil.getInstance().isNeedLogin(adapter.context)) {
				
				AppManager.getAppManager().finishActivity(TakeRemindNaozhongActivity.class);
				RemindManager.getInstance().setType(2);
				RemindManager.getInstance().setPendingRemind(data);
				PageNavigator.startPage(adapter.context, PageEnum.TakeRemindChiyao);
			}
		}

	}
}
