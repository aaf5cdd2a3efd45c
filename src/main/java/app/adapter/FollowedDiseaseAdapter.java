/*
 * Lists the names of followed diseases, read from DiseaseController once in the constructor. The
 * row whose position equals HealthManager's physicalProjectId is painted green8b, and all other
 * rows are painted black21. The comparison uses the row position, not a disease field, so the
 * highlight follows list order.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.VO.S_SaosonDiseaseData;

import java.util.List;

public class FollowedDiseaseAdapter extends BaseAdapter 
{
	private List items;
	private LayoutInflater inflater;
	private Context context;
	
	public FollowedDiseaseAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		// getCount reads this list's size directly, so the controller's result must be non-null.
		items = DiseaseController.getInstance().getGuanzhuResults();
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int index) 
	{
		int count = this.getCount();
		if(index<count && items != null)
			return (S_SaosonDiseaseData) items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}
	
	static class FollowedDiseaseViewHolder 
	{
		private TextView nameView;

	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		FollowedDiseaseViewHolder holder = null;
		if (v == null) 
		{
			holder = new FollowedDiseaseViewHolder();
			v = inflater.inflate(R.layout.guanzhudu_item, null);
			holder.nameView = (TextView) v.findViewById(R.id.tvTitle);
			v.setTag(holder); // 利用setTag()方法与每个view绑定
		}
		else 
		{
			holder = (FollowedDiseaseViewHolder) v.getTag();
		}
		int count = this.getCount();
		if(index>count)
		{
			return null;
		}
		S_SaosonDiseaseData model = (S_SaosonDiseaseData)items.get(index);
		holder.nameView.setText(model.Name);
		// Both branches set a colour, because a recycled row keeps its last colour. With
		// physicalProjectId 2, only the third row is green.
		if(HealthManager.getInstance().physicalProjectId==index){
			
			holder.nameView.setTextColor(context.getResources().getColor(R.color.green8b));
		}else{
			holder.nameView.setTextColor(context.getResources().getColor(R.color.black21));
		}
		return v;
	}
}
