/*
 * Shows one row per S_CategoryDiseaseData, displaying the name of its nested s_saosonDiseaseData.
 * The list comes through setCategories and may be null, which makes the count zero. Rows are
 * recycled through a holder kept in the view's tag.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_CategoryDiseaseData;

import java.util.ArrayList;
import java.util.List;

public class DrugMainAdapter extends BaseAdapter
{

	static class DrugMainHolder
	{
		TextView name;
	}

	private LayoutInflater inflater;
	private List categories = new ArrayList();
	private Context context;

	public DrugMainAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setCategories(List categories)
	{
		this.categories = categories;
	}

	public int getCount()
	{
		return categories == null ? 0 : categories.size();
	}

	public Object getItem(int position)
	{
		Object obj = null;
		// Out-of-range positions return null rather than throwing.
		if (position < getCount() && categories != null)
		{
			obj = (S_CategoryDiseaseData) categories.get(position);
		}
		return obj;
	}

	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DrugMainHolder holder = null;
		if (convertView != null)
		{
			holder = (DrugMainHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.drug_main_item, null);
			holder = new DrugMainHolder();
			holder.name = (TextView) convertView.findViewById(R.id.main_drug_name);
			convertView.setTag(holder);
		}

		if (position > getCount())
		{
			convertView = null;
		} else
		{
			S_CategoryDiseaseData categoryDisease = (S_CategoryDiseaseData) categories.get(position);
			if (categoryDisease != null)
			{
				// A category without nested disease data leaves the text as it was, so a recycled
				// row keeps the name it showed before.
				if (categoryDisease.s_saosonDiseaseData != null)
				{
					String name = categoryDisease.s_saosonDiseaseData.Name;
					holder.name.setText(name);
				}
			}
		}
		return convertView;
	}
}
