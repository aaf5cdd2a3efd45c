/*
 * Lists first-level departments by name, highlighting the row at selectedPosition in green8b on
 * white and the others in black21 on eee. Callers change selectedPosition directly, and the new
 * highlight shows only after the list rebinds, such as after notifyDataSetChanged.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_DiseaseDepartmentData;

import java.util.List;

/**
 * 一级科室列表适配器
 * 
 * 
 */
public class DepartmentAdapter extends BaseAdapter {
	/**
	 * Public and 0 by default, so the first row is highlighted until a caller picks another.
	 */
	public  int selectedPosition = 0;
	
	private Context context = null;
	private List items;
	public int initialPosition=-1;//预先选择的科室定位

	/**
	 * DepartmentAdapter: 一级科室列表适配器
	 * 
	 */
	public DepartmentAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * setItems:(科室列表)
	 * 
	 * @param items
	 */
	public void setItems(List items) {
		// Kept by reference with no default list, so setItems must run before getCount is called.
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
		// Row id is the position.
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentHolder departmentHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.disease_left_item, null);
			departmentHolder = new DepartmentHolder();
			departmentHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(departmentHolder);
		} else {
			departmentHolder = (DepartmentHolder) convertView.getTag();
		}
		/*当前移动选中的列表项样式*/
		if (selectedPosition == position) {
			departmentHolder.nameView.setTextColor(context.getResources().getColor(R.color.green8b));
			departmentHolder.nameView.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			departmentHolder.nameView.setTextColor(context.getResources().getColor(R.color.black21));
			departmentHolder.nameView.setBackgroundColor(context.getResources().getColor(R.color.eee));
		}
		
		if (position <= getCount()) {
			S_DiseaseDepartmentData departmentData = (S_DiseaseDepartmentData) items.get(position);
			// A null entry keeps whatever name the recycled row last showed.
			if (departmentData != null) {
				departmentHolder.nameView.setText(departmentData.Name);
			}
		}
		return convertView;
	}

	static class DepartmentHolder {
		private TextView nameView;
	}
}
