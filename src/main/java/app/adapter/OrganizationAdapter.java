/*
 * Shows the title of each S_InstitutionsPackage in the list given through setInstitutions, one
 * health_organization_list_item row per entry, reusing rows through a holder kept in the view tag.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_InstitutionsPackage;

import java.util.ArrayList;
import java.util.List;

public class OrganizationAdapter extends BaseAdapter
{

	private List institutions = new ArrayList();
	private Context context;

	public OrganizationAdapter(Context context)
	{
		this.context = context;
	}

	public void setInstitutions(List institutions)
	{
		this.institutions = institutions;
	}

	@Override
	public int getCount()
	{
		return institutions.size();
	}

	@Override
	public Object getItem(int position)
	{
		// There is no bounds check here, so the position must be below getCount().
		return institutions.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		OrganizationHolder holder;
		if (convertView == null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.health_organization_list_item, null);
			holder = new OrganizationHolder();
			holder.name = (TextView) convertView.findViewById(R.id.organization_name);
			convertView.setTag(holder);
		} else
		{
			holder = (OrganizationHolder) convertView.getTag();
		}

		// Each entry must be an S_InstitutionsPackage, as the cast requires.
		S_InstitutionsPackage institution = (S_InstitutionsPackage) institutions.get(position);
		holder.name.setText(institution.title);
		return convertView;
	}

	static class OrganizationHolder
	{

		public TextView name;

	}
}
