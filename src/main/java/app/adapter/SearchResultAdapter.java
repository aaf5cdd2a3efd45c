/*
 * Shows either disease or hospital search results from HospitalDataCache, picking the list by the
 * type fixed at construction: 1 for diseases, 2 for hospitals. Both list references are captured
 * once in the constructor. Any other type gives a count of zero, so no rows are drawn. Rows reuse
 * a holder and get the same physicalProjectId highlight as the other search adapters.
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
import app.data.HospitalDataCache;

import com.jaldenia.VO.S_HospitalFamousData;
import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter
{
	
	static class SearchResultHolder
	{
		TextView name;
	}

	private boolean flag = false;
	private ListView listView = null;
	private LayoutInflater inflater;
	private List diseases = new ArrayList();
	private List hospitals = new ArrayList();
	private Context context;
	/**
	 * 1 or 2 selects a list; every other value leaves getCount at 0 and getItem returning null.
	 */
	private int type;
	
	public SearchResultAdapter(Context context, int type)
	{
		// The getHospitalNews result serves as the disease list and the getHospitalTips result as
		// the hospital list; getView casts their entries to S_SaosonDiseaseData and
		// S_HospitalFamousData respectively.
		this.diseases = HospitalDataCache.getInstance().getHospitalNews();
		this.hospitals = HospitalDataCache.getInstance().getHospitalTips(); 
		this.context = context;
		this.type = type;
		inflater = LayoutInflater.from(context);
	}
	
	public boolean getFlag()
	{
		return flag;
	}

	@Override
	public int getCount()
	{
		int count = 0;
		
		switch (type)
		{
			case 1:
				count = diseases.size();
				break;
			case 2:
				count = hospitals.size();
				break;
			default:
				break;
		}
		
		return count;
	}

	@Override
	public Object getItem(int position)
	{
		Object obj = null;
		// Only positions below the chosen list's size reach the switch; type 2 with 4 hospitals
		// returns null for position 4.
		if (position < getCount())
		{
			switch (type)
			{
				case 1:
					obj = diseases.get(position);
					break;
				case 2:
					obj = hospitals.get(position);
					break;
				default:
					break;
			}
		}
		return obj;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SearchResultHolder holder = null;
		if (convertView != null)
		{
			holder = (SearchResultHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.self_serach_item1, null);
			holder = new SearchResultHolder();
			holder.name = (TextView) convertView.findViewById(R.id.self_name);
			convertView.setTag(holder);
		}
		// Colour is reset on every bind so a recycled row does not keep an earlier highlight.
		if (HealthManager.getInstance().physicalProjectId == position)
		{
			holder.name.setTextColor(context.getResources().getColor(R.color.respond));
		} else
		{
			holder.name.setTextColor(context.getResources().getColor(R.color.black21));
		}

		// Stays empty for a type other than 1 or 2, though such a type has no rows to draw because
		// getCount is 0.
		String title = "";
		if (position > getCount())
		{
			convertView = null;
		} else
		{
			switch (type)
			{
				case 1:
					S_SaosonDiseaseData disease = (S_SaosonDiseaseData) diseases.get(position);
					title = disease.Name;
					break;
				case 2:
					S_HospitalFamousData hospital = (S_HospitalFamousData) hospitals.get(position);
					title = hospital.Name;
					break;
				default:
					break;
			}
			holder.name.setText(title);
		}
		return convertView;
	}
}
