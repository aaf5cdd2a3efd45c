/*
 * Adapter for the editable list of reminder times. Each row shows a 1-based index, a time taken
 * from an S_RemindData's times string, and a delete button wired to DeleteTimeListener. The times
 * list is package-visible so that listener can remove entries and refresh the list.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jaldenia.VO.S_RemindData;

import java.util.ArrayList;
import java.util.List;

public class TimeListAdapter extends BaseAdapter {

	List times = new ArrayList();
	private Context context;

	public TimeListAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the caller's list itself, so removals made by DeleteTimeListener show up in it.
	 */
	public void setItems(List times) {
		this.times = times;
	}

	static class TimeItemHolder {
		public TextView indexText;
		public TextView timeText;
		public Button deleteButton;
	}

	@Override
	public int getCount() {
		return times.size();
	}

	@Override
	public Object getItem(int position) {
		return times.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TimeItemHolder holder;

		if (convertView == null) {
			convertView = android.view.View.inflate(context, air.com.jaldenia.JaldeNia.R.layout.remind_add_time_item, null);
			holder = new TimeItemHolder();
			holder.indexText = (TextView) convertView.findViewById(R.id.tvMany);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			holder.deleteButton = (Button)convertView.findViewById(R.id.btnDelete);
			convertView.setTag(holder);

		} else {
			holder = (TimeItemHolder) convertView.getTag();
		}

		S_RemindData item = (S_RemindData) times.get(position);
		String s = item.times;
		// The time is split on ':' and rejoined with ':' after each piece, then the last character
		// is cut; e.g. "08:30" becomes "08:30:" and then "08:30".
		String[] result = s.split(":");
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < result.length; i++) {
			sb.append(result[i] + ":");
		}
		sb = sb.delete(sb.length() - 1, sb.length());
		String time = sb.substring(0, sb.length()); 

		// The shown index is position plus one, so the first row reads 1.
		holder.indexText.setText(position + 1 + "");
 		holder.timeText.setText(time);
 		
 		holder.deleteButton.setOnClickListener(new DeleteTimeListener(this, item));

		return convertView;
	}
}
