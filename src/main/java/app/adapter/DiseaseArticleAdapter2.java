/*
 * Lists article titles for a disease, with a header above the first row naming the current symptom
 * from DiseaseController. The list is given once to the constructor and kept by reference, and
 * there is no setItems, so changes to that list show after notifyDataSetChanged.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.data.DiseaseController;

import com.jaldenia.VO.S_DiseaseArticleData;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病详情中相关咨询类列表适配器
 * 
 * 
 */
public class DiseaseArticleAdapter2 extends BaseAdapter {
	private Context context = null;
	private boolean isLoading = false;
	private ListView listView = null;
	private List items = new ArrayList();
	private LayoutInflater inflater;

	/**
	 * DiseaseArticleAdapter2:相关资讯列表适配器
	 * 
	 */
	public DiseaseArticleAdapter2(List items, Context context) {
		super();
		// The caller's list itself is stored, not a copy.
		this.items = items;
		this.context = context;
		// Created once here rather than on each getView.
		inflater = LayoutInflater.from(context);
	}

	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < getCount() && items != null) ? (S_DiseaseArticleData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ArticleHolder articleHolder = null;
		if (convertView != null) {
			articleHolder = (ArticleHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.disease_article, null);
			articleHolder = new ArticleHolder();
			articleHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
			articleHolder.categoryView = (TextView) convertView.findViewById(R.id.zixun_title);
			articleHolder.articleLayout = (LinearLayout) convertView.findViewById(R.id.artcle_ll);
			convertView.setTag(articleHolder);
		}
		// The header block is part of every row's layout; hiding it for other positions also
		// clears it from a recycled view that was once row 0.
		if (position == 0) {
			articleHolder.articleLayout.setVisibility(View.VISIBLE);
			// Read on each bind of row 0, so the header follows the controller's current symptom
			// name.
			articleHolder.categoryView.setText(DiseaseController.getInstance().getSymptomName() + "相关资讯");
		} else {
			articleHolder.articleLayout.setVisibility(View.GONE);
		}
		if (position < items.size()) {
			S_DiseaseArticleData articleData = (S_DiseaseArticleData) items.get(position);
			if (articleData != null) {
				// A null entry or title leaves the recycled row's previous title.
				if (articleData.Title != null)
					articleHolder.titleView.setText(articleData.Title);
			}
		}
		return convertView;
	}

	static class ArticleHolder {
		private TextView titleView;
		private TextView categoryView;
		private LinearLayout articleLayout;
	}
}
