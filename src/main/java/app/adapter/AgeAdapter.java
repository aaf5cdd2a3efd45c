/*
 * Adapts a list of AreaData entries to rows of the age pop-up, each row showing the entry's Name
 * in one TextView.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.AreaData;

import java.util.ArrayList;
import java.util.List;

/**
 * 年龄适配器
 * 
 * 
 */
public class AgeAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Starts empty so getCount works before setItems is called. setItems stores the caller's list
	 * itself and must not be given null, since getCount calls size() on it.
	 */
	private List items = new ArrayList();

	/**
	 * AgeAdapter: 年龄列表适配器
	 * 
	 * @param context
	 */
	public AgeAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * setItems:设置要显示的列表项
	 * @param items    要显示的item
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
		return (position < getCount()) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AgeHolder departmentHolder = null;
		if (convertView == null) {
			// The holder is kept as the view's tag so a recycled row skips the findViewById
			// lookup.
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_age_item, null);
			departmentHolder = new AgeHolder();
			departmentHolder.ageView = (TextView) convertView.findViewById(R.id.ItemAge);
			convertView.setTag(departmentHolder);
		} else {
			departmentHolder = (AgeHolder) convertView.getTag();
		}
		
		if (position <= getCount()) {
			AreaData departmentData = (AreaData) items.get(position);
			// A null entry leaves the recycled row's previous text in place.
			if (departmentData != null) {
				departmentHolder.ageView.setText(departmentData.Name);
			}
		}
		return convertView;
	}

	static class AgeHolder {
		private TextView ageView;
	}
}
