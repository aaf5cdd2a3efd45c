/*
 * Displays homepage entries, each a map of strings with name, num and icon keys, as a title, a
 * content line and an image. The list is given at construction and may be null, which gives a
 * count of zero. Rows reuse a holder kept in the view tag.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomepageAdapter extends BaseAdapter
{
	
	static class HomepageHolder
	{
		private TextView title;
		private TextView content;
		private ImageView image;
	}

	private List items = new ArrayList();
	private Context context;

	public HomepageAdapter(Context context, List items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		Object obj = null;
		// Returns null for positions at or past the end.
		if (position < getCount())
		{
			obj = items.get(position);
		}

		return obj;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		HomepageHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.homepage_list_layout, null);
			holder = new HomepageHolder();
			holder.title = (TextView) convertView.findViewById(R.id.homepage_title);
			holder.content = (TextView) convertView.findViewById(R.id.homepage_content);
			holder.image = (ImageView) convertView.findViewById(R.id.homepage_img);
			convertView.setTag(holder);
		} else
		{
			holder = (HomepageHolder) convertView.getTag();
		}

		if (position <= getCount())
		{
			@SuppressWarnings("unchecked")
			Map<String, String> item = (Map<String, String>) items.get(position);
			if (item != null)
			{
				holder.title.setText(item.get("name"));
				holder.content.setText(item.get("num"));
				// The icon value must be a resource id written as a decimal string, since it is
				// parsed to an int for setImageResource; a missing or non-numeric value throws
				// NumberFormatException.
				holder.image.setImageResource(Integer.parseInt(item.get("icon")));
			}
		}
		return convertView;
	}
}
