/*
 * Lists the titles of MedicineManager's intro articles, one recycled row per item, with the row's
 * article block hidden. The list reference is captured once in the constructor, and the class has
 * no setter that replaces it. getView binds only the title, and it skips a null item or a null
 * title.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.VO.S_DiseaseArticleData;

import java.util.ArrayList;
import java.util.List;

public class DiseaseArticleAdapter3 extends BaseAdapter
{
	/**
	 * This empty list is replaced by the intro list in the constructor.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	
	public DiseaseArticleAdapter3(Context context)
	{
		this.items = MedicineManager.getInstance().getIntroList();
		this.context = context;
		inflater = LayoutInflater.from(context);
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
		if(index<count)
			return items.get(index);
		else
			return null;
	}

	@Override
	public long getItemId(int arg0) 
	{
		return arg0;
	}
	
	static class DiseaseArticleViewHolder 
	{
		private TextView tvTitle,zixun_title;
		private LinearLayout artcle_ll;
	}
	
	private boolean expanded = false;

	public boolean isExpanded()
	{
		return expanded;
	}
	
	@Override
	public View getView(int index, View convertView, ViewGroup parent) 
	{
		View v = convertView;
		DiseaseArticleViewHolder holder = null;
		if (v == null) 
		{
			v = inflater.inflate(R.layout.disease_article, null);
			holder = new DiseaseArticleViewHolder();
			holder.tvTitle = (TextView) v
					.findViewById(R.id.tvTitle);
			holder.zixun_title = (TextView) v
					.findViewById(R.id.zixun_title);
			holder.artcle_ll = (LinearLayout) v.findViewById(R.id.artcle_ll);
			
			v.setTag(holder);
		}
		else 
		{
			holder = (DiseaseArticleViewHolder) v.getTag();
		}
		// The article block is hidden on every bind, including recycled rows, before any data
		// checks.
		holder.artcle_ll.setVisibility(View.GONE);
		int count = this.getCount();
		if(index>count)
		{
			return v;
		}
			S_DiseaseArticleData model = (S_DiseaseArticleData)items.get(index);
			// A null item or a null Title leaves tvTitle with whatever text a recycled row last
			// showed.
			if(model!=null)
			{
				if(model.Title!=null)
					holder.tvTitle.setText(model.Title);
			}
		
		return v;
	}
}
