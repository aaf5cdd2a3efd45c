/*
 * Lists famous-hospital entries set through setHospitals, each row showing the hospital name
 * followed by its department in parentheses. Rows reuse a holder stored in the view tag. The row
 * whose position equals HealthManager's physicalProjectId is coloured respond instead of black21.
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

import com.jaldenia.VO.S_HospitalFamousData;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseAdapter
{

	static class HospitalHolder
	{
		TextView name;

	}

	private boolean flag = false;
	private ListView listView = null;
	private LayoutInflater inflater;
	private List hospitals = new ArrayList();
	private Context context;
	
	public HospitalAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setHospitals(List hospitals)
	{
		this.hospitals = hospitals;
	}

	public boolean getFlag()
	{
		return flag;
	}

	public int getCount()
	{
		return hospitals.size();
	}

	public Object getItem(int position)
	{
		Object obj = null;
		// Positions at or past the end return null rather than throwing.
		if (position < getCount()&&hospitals != null)
		{
			obj = (S_HospitalFamousData) hospitals.get(position);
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
		HospitalHolder holder = null;
		if (convertView != null)
		{
			holder = (HospitalHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.self_serach_item2, null);
			holder = new HospitalHolder();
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

		if (position > getCount())
		{
			convertView = null;
		} else
		{
			S_HospitalFamousData hospital = (S_HospitalFamousData) hospitals.get(position);
			if (hospital != null)
			{
				// Name "City" with DepartmentName "Cardiology" gives "City(Cardiology)", with no
				// space before the parenthesis.
				String name = hospital.Name + "(" + hospital.DepartmentName + ")";
				holder.name.setText(name);
			}
		}
		return convertView;
	}
}
