/*
 * Adapter for question search results, showing each S_SearchQuestionData's Title in the same
 * ask_search_result row layout that SearchDiseaseAdapter uses; the list is replaced through
 * setItems.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_SearchQuestionData;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;

	public SearchQuestionAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Stores the list reference and does not notify, so callers refresh the view themselves.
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
		// Positions at or beyond getCount() give null rather than reaching List.get.
		return ((position < getCount()) && (items != null)) ? (S_SearchQuestionData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchQuestionHolder holder;

		// Holder lookup happens once per inflated view; recycled views get it from their tag.
		if (convertView == null) {

			holder = new SearchQuestionHolder();
			convertView = android.view.View.inflate(this.context, air.com.jaldenia.JaldeNia.R.layout.ask_search_result, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);

			convertView.setTag(holder);
		} else {
			holder = (SearchQuestionHolder) convertView.getTag();
		}

		if (position > getCount()) {
			return null;
		}

		S_SearchQuestionData menu = (S_SearchQuestionData) items.get(position);

		// Title replaces any text a recycled row held.
		holder.titleText.setText(menu.Title);

		return convertView;
	}

	static class SearchQuestionHolder {
		private TextView titleText;
	}

}
