/*
 * Lists item names in a two-column row layout of which only the right column is used. Each bind
 * hides both columns, then shows the right one with the entry's Name. The highlighted row is the
 * one whose position equals HealthManager's physicalProjectId, so a caller selects a row by
 * setting that field and refreshing.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检套餐项目列表适配器
 * 
 * 
 */
public class SaosonOptionAdapter extends BaseAdapter {
	private Context context = null;

	private List items = new ArrayList();
	public int selectedIndex = -1;// 被选中项的列表索引

	/**
	 * SaosonOptionAdapter:体检套餐项目列表适配器
	 * 
	 */
	public SaosonOptionAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * setItems:(设置要显示的列表项)
	 * @param items  体检项目列表
	 */
	public void setItems(List items) {
		// Kept by reference; getCount has no null check, so the list must not be null.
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
		OptionHolder optionHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.ask_dialog_item, null);
			optionHolder = new OptionHolder();
			optionHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.linearLeft);
			optionHolder.leftView = (TextView) convertView.findViewById(R.id.tvLeft);
			optionHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.linearRight);
			optionHolder.rightView = (TextView) convertView.findViewById(R.id.tvRight);
			convertView.setTag(optionHolder);
		} else {
			optionHolder = (OptionHolder) convertView.getTag();
		}
		// Hiding both columns first means a recycled row never keeps an old column visible; the
		// left column is never shown again.
		optionHolder.rightLayout.setVisibility(View.GONE);
		optionHolder.leftLayout.setVisibility(View.GONE);
		if (position <= getCount()) {
			S_SaosonDiseaseData list = (S_SaosonDiseaseData) items.get(position);

			optionHolder.rightLayout.setVisibility(View.VISIBLE);
			optionHolder.rightView.setText(list.Name);
		}
		// Example: with physicalProjectId 2, the third row's text is green8b and every other row
		// is black21; a value matching no position highlights none.
		if (HealthManager.getInstance().physicalProjectId == position) {
			optionHolder.rightView.setTextColor(context.getResources().getColor(R.color.green8b));
		} else {
			optionHolder.rightView.setTextColor(context.getResources().getColor(R.color.black21));
		}
		return convertView;
	}

	static class OptionHolder {
		private LinearLayout leftLayout;

		/**
		 * 左侧文字
		 */
		private TextView leftView;

		private LinearLayout rightLayout;

		/**
		 * 右侧文字
		 */
		private TextView rightView;

	}

}
