/*
 * Handles the confirm button of the reminder delete dialog by deleting the reminder through
 * RemindManager. On success it drops the row from the adapter and cancels its alarms; on failure
 * it only shows a toast. In both cases the dialog is then dismissed.
 */
package app.adapter;

import android.content.DialogInterface;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.module.remind.Alarms;
import com.jaldenia.utility.ToastUtil;

class ConfirmDeleteListener implements android.content.DialogInterface.OnClickListener {

	final RemindAdapter adapter;
	private final S_RemindData data;

	ConfirmDeleteListener(RemindAdapter remindadapter, S_RemindData data) {
		adapter = remindadapter;
		this.data = data;
	}

	public void onClick(DialogInterface dialog, int which) {

		boolean exists = RemindManager.getInstance().deleteById(data.ID);

		if (exists) {
			adapter.items.remove(data);
			// setItems re-sorts the remaining reminders into the type buckets that getView uses to
			// place separators.
			adapter.setItems(adapter.items);
			adapter.notifyDataSetChanged();
			ToastUtil.showToast("删除成功");

			// 遍历各时间点
			if (data != null) {				
				String s1 = data.times;
				String[] result1 = s1.split("  ");
			
				// Alarm ids are data.ID plus the index of each time in the two-space-separated
				// times string, the same numbering ToggleClickListener uses; e.g. ID 40 with
				// "08:00  12:00" cancels alarms 40 and 41.
				for (int i = 0; i < result1.length; i++) {
					// 删掉当前时间的闹钟
					int id = data.ID + i;
					Alarms.deleteAlarm(adapter.context, id);
				}
			}

			if (adapter.items.size() == 0) {
				EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.UpdateRemindList));
			}

		} else {
			ToastUtil.showToast("删除失败");
		}

		dialog.dismiss();
	}
}
