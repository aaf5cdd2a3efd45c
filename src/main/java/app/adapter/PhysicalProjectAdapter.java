/*
 * Shows S_HealthPhysicalProjectData entries as rows of health_physical_project_item, each with the
 * entry's id and trimmed title. A row is inflated only when no recycled view is given, and its two
 * TextViews are cached in a ProjectViewHolder tag for reuse.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldenia.VO.S_HealthPhysicalProjectData;

import java.util.ArrayList;
import java.util.List;

//体检项目Adapter
public class PhysicalProjectAdapter extends BaseAdapter {
	private Context context;
	private List items = new ArrayList();
	
	public PhysicalProjectAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Swaps the list reference without notifying observers, so the caller refreshes the list after
	 * calling it.
	 */
	public void setItems(List items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProjectViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.health_physical_project_item, null);
			holder = new ProjectViewHolder();
			holder.idText = (TextView) convertView.findViewById(R.id.tvId);
			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
			convertView.setTag(holder);
		} else {
			holder = (ProjectViewHolder) convertView.getTag();
		}
		
		S_HealthPhysicalProjectData item = (S_HealthPhysicalProjectData) items.get(position);
		// Appending "" turns the int into text, because passing the int itself to setText would
		// pick the resource-ID overload.
		holder.idText.setText(item.id + "");
		holder.titleText.setText(item.title.trim());
		
		return convertView;
	}
	
	static class ProjectViewHolder {
		public TextView idText;
		public TextView titleText;
	}
}
