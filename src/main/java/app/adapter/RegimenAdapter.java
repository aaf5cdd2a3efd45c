/*
 * Backs a list of article categories. Each row shows a category name, up to three article titles
 * and an entry to the whole category. Each element is an ArticleCategoryBundle pairing
 * S_ArticleCategoryData, which gives the name and id, with S_catid, whose list.ArticleItemList
 * holds the articles. getView sets up to three article rows by count and attaches new click
 * listeners on every bind. Three listeners open articles 0, 1 and 2, and the fourth opens the
 * category through ArticleSectionManager. Those listeners read this adapter's context field.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.VO.ArticleCategoryBundle;
import com.jaldenia.VO.S_ArticleCategoryData;
import com.jaldenia.VO.S_catid;

import java.util.ArrayList;
import java.util.List;

public class RegimenAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount works before setCategories is called; setCategories does not call
	 * notifyDataSetChanged.
	 */
	private List categories = new ArrayList();
    /**
     * Package-private so the click listeners can start pages with it.
     */
    Context context;
    
    public RegimenAdapter(Context context) {
        this.context = context;
    }
    
    public void setCategories(List list) {
    	this.categories = list;
    }
    
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		if ((position < getCount()) && (categories != null)) {
			return (ArticleCategoryBundle) categories.get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegimenViewHolder holder = null;
        if (convertView == null) {
        	holder = new RegimenViewHolder();
        	convertView = View.inflate(context, R.layout.regimen_list_item, null);
        	holder.nameView = (TextView) convertView.findViewById(R.id.regimen_name);
        	holder.regimen1View = (TextView) convertView.findViewById(R.id.regimen_1);
        	holder.regimen2View = (TextView) convertView.findViewById(R.id.regimen_2);
        	holder.regimen3View = (TextView) convertView.findViewById(R.id.regimen_3);
        	holder.allView = (TextView) convertView.findViewById(R.id.regimen_all);
        	holder.layout1 = (LinearLayout) convertView.findViewById(R.id.ll_regimen_1);
        	holder.layout2 = (LinearLayout) convertView.findViewById(R.id.ll_regimen_2);
        	holder.layout3 = (LinearLayout) convertView.findViewById(R.id.ll_regimen_3);
        	holder.layoutAll = (LinearLayout) convertView.findViewById(R.id.ll_regimen_all);
        	holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
        	convertView.setTag(holder);
		} else {
			// A recycled row keeps old titles and visibility, so every visibility used below is
			// set again.
			holder = (RegimenViewHolder) convertView.getTag();
		}
        
        if (position > getCount()) return null;
        
       	ArticleCategoryBundle bundle = (ArticleCategoryBundle) categories.get(position);
        S_ArticleCategoryData category = bundle.category;
        S_catid info = bundle.categoryInfo;
        
        holder.nameView.setText(category.Name);
        int len = info.list.ArticleItemList.length;
        // Everything is made visible first, because a recycled row may have hidden parts for a
        // category with fewer articles.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.layout2.setVisibility(View.VISIBLE);
        holder.layout3.setVisibility(View.VISIBLE);
        // With 1 article only the first row stays visible, and with 2 the third row is hidden.
        // With 0 or more than 3 articles the whole item block is hidden; for example, 5 articles
        // show only the name and the category entry.
        if (len == 1) {
        	 holder.regimen1View.setText(info.list.ArticleItemList[0].Title);
        	 holder.layout2.setVisibility(View.GONE);
        	 holder.layout3.setVisibility(View.GONE);
        } else if (len == 2) {
        	holder.regimen1View.setText(info.list.ArticleItemList[0].Title);
            holder.regimen2View.setText(info.list.ArticleItemList[1].Title);
            holder.layout3.setVisibility(View.GONE);
        } else if (len == 3) {
        	holder.regimen1View.setText(info.list.ArticleItemList[0].Title);
            holder.regimen2View.setText(info.list.ArticleItemList[1].Title);
            holder.regimen3View.setText(info.list.ArticleItemList[2].Title);
        } else {
        	holder.itemLayout.setVisibility(View.GONE);
        }
        
        // The entry label wraps the category name in fixed text.
        holder.allView.setText("进入" + category.Name + "频道");
        // New listeners are built on every bind so that a recycled row opens the current
        // category's articles and not the previous ones.
        holder.layout1.setOnClickListener(new RegimenFirstArticleListener(this, info));
        holder.layout2.setOnClickListener(new RegimenSecondArticleListener(this, info));
        holder.layout3.setOnClickListener(new RegimenThirdArticleListener(this, info));
        holder.layoutAll.setOnClickListener(new RegimenGroupClickListener(this, category));
        
        return convertView;
	}

	static class RegimenViewHolder {
        public TextView nameView;
        public TextView regimen1View;
        public TextView regimen2View;
        public TextView regimen3View;
        public TextView allView;
        public LinearLayout layout1;
        public LinearLayout layout2;
        public LinearLayout layout3;
        public LinearLayout layoutAll;
        public LinearLayout itemLayout;
	}
}
