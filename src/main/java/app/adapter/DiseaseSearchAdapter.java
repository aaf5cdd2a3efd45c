/*
 * Lists disease names from a list handed in at construction, inflating one row layout per new view
 * and caching its TextView in a holder stored as the view's tag. The row whose position equals
 * HealthManager's physicalProjectId is drawn in the respond colour and every other row in black21.
 * The highlight therefore follows that shared value rather than any state kept in this adapter.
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

import app.data.HealthManager;

import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

public class DiseaseSearchAdapter extends BaseAdapter
{

	private boolean flag = false;
	private ListView listView = null;
	private LayoutInflater inflater;
	private List diseases = new ArrayList();
	private Context context;

	public DiseaseSearchAdapter(List diseases, Context context)
	{
		this.diseases = diseases;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public boolean getFlag()
	{
		return flag;
	}

	public int getCount()
	{
		return diseases.size();
	}

	public Object getItem(int position)
	{
		Object obj = null;
		// Positions at or past the end give null instead of throwing.
		if (position < getCount() && diseases != null)
		{
			obj = (S_SaosonDiseaseData) diseases.get(position);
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
		DiseaseSearchHolder holder = null;
		if (convertView != null)
		{
			holder = (DiseaseSearchHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.self_serach_item, null);
			holder = new DiseaseSearchHolder();
			holder.name = (TextView) convertView.findViewById(R.id.self_name);
			convertView.setTag(holder);
		}
		// The colour is set on every bind because a recycled row keeps the colour of whatever it
		// last showed.
		if (HealthManager.getInstance().physicalProjectId == position)
		{
			holder.name.setTextColor(context.getResources().getColor(R.color.respond));
		} else
		{
			holder.name.setTextColor(context.getResources().getColor(R.color.black21));
		}

		if (position > getCount())
		{
			convertView = null;
		} else
		{
			S_SaosonDiseaseData disease = (S_SaosonDiseaseData) diseases.get(position);
			// A null entry leaves the text unchanged, so a recycled row keeps its earlier name.
			if (disease != null)
			{
				holder.name.setText(disease.Name);
			}
		}
		return convertView;
	}

	static class DiseaseSearchHolder
	{
		TextView name;

	}
}
