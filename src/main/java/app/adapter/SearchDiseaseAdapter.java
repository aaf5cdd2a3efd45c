/*
 * Adapter for disease search results, showing each S_SaosonDiseaseData's Name in the
 * ask_search_result row layout; setItems swaps in the caller's list and rows reuse a tagged
 * holder.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

public class SearchDiseaseAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;

	public SearchDiseaseAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position at or past the end instead of calling get.
		return (position < getCount() && items != null) ? (S_SaosonDiseaseData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchDiseaseHolder holder;

		// New views are inflated and given a holder once; recycled ones read it back from the tag.
		if (convertView == null) {

			holder = new SearchDiseaseHolder();
			convertView = android.view.View.inflate(this.context, air.com.jaldenia.JaldeNia.R.layout.ask_search_result, null);

			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchDiseaseHolder) convertView.getTag();
		}

		if (position > getCount()) {
			return null;
		}
		
		// The row text is overwritten on every bind, so no earlier name remains on a recycled
		// view.
		S_SaosonDiseaseData menu = (S_SaosonDiseaseData) items.get(position);

		holder.titleText.setText(menu.Name);

		return convertView;
	}

	static class SearchDiseaseHolder {
		private TextView titleText;
	}

}
