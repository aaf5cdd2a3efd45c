/*
 * Adapts a list of S_SaosonDiseaseData to rows showing only each disease's Name. setItems replaces
 * the list by reference, and a null list is accepted and counts as empty.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病名称列表适配器
 * 
 * 
 */
public class SaosonDiseaseAdapter extends BaseAdapter {
	private Context context = null;
	private boolean isLoading = false;
	private ListView listView = null;
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public SaosonDiseaseAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	/**
	 * setItems:设置要显示的列表项
	 * @param items    要显示的item
	 */
	public void setItems(List items) {
		// The caller's list is kept, not copied.
		this.items = items;
	}
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows, so setItems(null) empties the view after a refresh.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Casts to S_SaosonDiseaseData, so an entry of another type throws ClassCastException
		// here.
		return (position < getCount() && items != null) ? (S_SaosonDiseaseData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaosonDiseaseHolder saosonDiseaseHolder = null;
		if (convertView != null) {
			saosonDiseaseHolder = (SaosonDiseaseHolder) convertView.getTag();
		} else {
			// Rows are inflated once and their holder stored as the tag; recycled views reuse it.
			convertView = inflater.inflate(R.layout.disease_zhenzhuan_item, null);
			saosonDiseaseHolder = new SaosonDiseaseHolder();
			saosonDiseaseHolder.nameView = (TextView) convertView.findViewById(R.id.self_name);
			convertView.setTag(saosonDiseaseHolder);
		}
		if (position > getCount()) {
			convertView = null;
		} else {
			S_SaosonDiseaseData saosonDiseaseData = (S_SaosonDiseaseData) items.get(position);
			// A null entry keeps the recycled row's previous name.
			if (saosonDiseaseData != null)
				saosonDiseaseHolder.nameView.setText(saosonDiseaseData.Name);
		}
		return convertView;
	}

	static class SaosonDiseaseHolder {
		TextView nameView;
	}
}
