/*
 * Adapter that lists search history entries, showing each S_SearchHistory's history text in a
 * one-TextView row; the list is swapped through setItems and rows reuse a holder kept in the view
 * tag.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;

	public HistoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself and does not notify the view, so a refresh needs
	 * notifyDataSetChanged afterwards.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Only a null list yields null here; the position is passed straight to List.get.
		return items == null ? null : (S_SearchHistory) items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryTitleHolder holder;

		if (convertView == null) {

			holder = new HistoryTitleHolder();
			convertView = android.view.View.inflate(this.context, air.com.jaldenia.JaldeNia.R.layout.ask_search_history, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitleHistory);

			convertView.setTag(holder);
		} else {
			holder = (HistoryTitleHolder) convertView.getTag();
		}
		
		
		S_SearchHistory menu = (S_SearchHistory) items.get(position);
		
		holder.titleText.setText(menu.history);

		return convertView;
	}

	static class HistoryTitleHolder {

		public TextView titleText;

	}

}
