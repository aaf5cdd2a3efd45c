/*
 * Long-press handler on a reminder row that opens the adapter's delete confirmation for that row's
 * reminder.
 */
package app.adapter;

import android.view.View;

import com.jaldenia.VO.S_RemindData;

class DeleteLongClickListener implements android.view.View.OnLongClickListener {

	final RemindAdapter adapter;
	private final S_RemindData data;

	DeleteLongClickListener(RemindAdapter remindadapter, S_RemindData data) {
		adapter = remindadapter;
		this.data = data;
	}

	public boolean onLongClick(View v) {

		adapter.showDeleteConfirm(data);

		// Returning false reports the long press as not consumed.
		return false;
	}
}
