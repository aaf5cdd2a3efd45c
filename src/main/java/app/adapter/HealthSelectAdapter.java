/*
 * Renders a single-choice list of S_HealthSelectData items, marking the row at selectedIndex with
 * green text and a visible check icon. When areaType is 0, the first row also shows an extra area
 * layout. getView reads items, selectedIndex and areaType on every bind, so a change made through
 * the setters shows only once the rows are bound again.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthSelectData;

import java.util.ArrayList;
import java.util.List;

public class HealthSelectAdapter extends BaseAdapter
{

	/**
	 * -1 matches no position, so no row is highlighted until a selection is set.
	 */
	private int selectedIndex = -1;

	private Context context;
	private List items = new ArrayList();
	/**
	 * -1 until set; only the value 0 turns on the area layout, and then only on row 0.
	 */
	private int areaType = -1;

	public HealthSelectAdapter(Context context)
	{
		this.context = context;
	}

	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	public void setItems(List items)
	{
		this.items = items;
	}

	public void setAreaType(int areaType)
	{
		this.areaType = areaType;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HealthSelectHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.health_select_item, null);
			holder = new HealthSelectHolder();
			holder.text = (TextView) convertView.findViewById(R.id.tv_selct);
			holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_isselect);
			holder.areaLayout = (LinearLayout) convertView.findViewById(R.id.ll_isarea);
			convertView.setTag(holder);
		} else
		{
			holder = (HealthSelectHolder) convertView.getTag();
		}

		// Both branches set colour and icon visibility because a recycled row may still carry the
		// selected look.
		if (position == selectedIndex)
		{
			holder.text.setTextColor(context.getResources().getColor(R.color.green8b));
			holder.selectIcon.setVisibility(View.VISIBLE);
		} else
		{
			holder.text.setTextColor(context.getResources().getColor(R.color.black21));
			holder.selectIcon.setVisibility(View.GONE);
		}

		S_HealthSelectData select = (S_HealthSelectData) items.get(position);
		// The area layout is shown or hidden on every bind for the same recycling reason.
		if (areaType == 0 && position == 0)
		{
			holder.areaLayout.setVisibility(View.VISIBLE);
		} else
		{
			holder.areaLayout.setVisibility(View.GONE);
		}
		holder.text.setText(select.select);
		return convertView;
	}

	static class HealthSelectHolder
	{

		public TextView text;
		public ImageView selectIcon;
		public LinearLayout areaLayout;

	}
}
