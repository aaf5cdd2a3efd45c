/*
 * Delete button on a reminder time row: removes that time from the TimeListAdapter's list unless
 * it is the only one left, then refreshes the list and dispatches a VisibleBtn event.
 */
package app.adapter;

import android.view.View;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.EventManager;
import com.jaldenia.utility.ToastUtil;

class DeleteTimeListener implements android.view.View.OnClickListener {

	final TimeListAdapter adapter;
	private final S_RemindData data;

	DeleteTimeListener(TimeListAdapter timelistadapter, S_RemindData data) {
		adapter = timelistadapter;
		this.data = data;
	}

	public void onClick(View v) {
		int size = adapter.times.size();
		if (size == 1) {
			ToastUtil.showToast("最后一条不能删除");
		} else {
			// times is the list handed to setItems, so the caller's list shrinks as well.
			adapter.times.remove(data);
			adapter.notifyDataSetChanged();
			EventManager.getInstance().DispatchEvent(new CodedEvent(EventCode.VisibleBtn));

		}
	}
}
