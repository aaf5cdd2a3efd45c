/*
 * Adapter that shows search history entries in the common_diseases_item row layout, which pairs a
 * disease name with an action button; each row's name comes from S_SearchHistory.history.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jaldenia.VO.S_SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;

	public SearchHistoryAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself; notifyDataSetChanged is not called here.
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
		// Yields null for positions at or past the end.
		return (position < getCount() && items != null) ? (S_SearchHistory) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryItemHolder holder;

		if (convertView == null) {
			 convertView = LayoutInflater.from(context).inflate(R.layout.common_diseases_item, null);
			 holder = new HistoryItemHolder();
			 holder.diseaseNameText = (TextView) convertView.findViewById(R.id.disease_name);
			 holder.addButton = (Button) convertView.findViewById(R.id.btn_operation);
			 convertView.setTag(holder);
		} else {
			// Only recycled rows are reset, because the button of a reused view may keep whatever
			// text, background and color it was left with, while a freshly inflated one shows the
			// layout's own state.
			holder = (HistoryItemHolder) convertView.getTag();
			// 重置按钮为“添加”样式
			holder.addButton.setText("添加");
			holder.addButton.setBackgroundResource(R.drawable.img420_btn_add_bg);
			holder.addButton.setTextColor(context.getResources().getColor(R.color.white));
		}

		if (position > getCount()) {
			return null;
		}

		S_SearchHistory menu = (S_SearchHistory) items.get(position);
		// The name is rewritten on every bind.
		holder.diseaseNameText.setText(menu.history);

		return convertView;
	}

	static class HistoryItemHolder {
		private TextView diseaseNameText;
		private Button addButton;
	}
}
