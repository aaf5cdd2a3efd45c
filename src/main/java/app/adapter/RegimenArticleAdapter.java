/*
 * Lists article titles from the list set through setArticles. When loadMore is on, it reveals a
 * footer inside the last row. Each row's search area gets an ArticleClickListener holding that
 * row's position. Rows reuse a holder kept in the view tag.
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

import com.jaldenia.VO.S_ArticleData;

import java.util.ArrayList;
import java.util.List;

public class RegimenArticleAdapter extends BaseAdapter
{
	
	static class ArticleViewHolder
	{
		private TextView title;
		private LinearLayout loadMoreView;
		private LinearLayout searchView;
	}

	private LayoutInflater inflater;
	/**
	 * Set by the caller; while true, the last row shows its load-more footer.
	 */
	private boolean loadMore = false;
	private ListView listView = null;
	List articles = new ArrayList();
	Context context;

	public RegimenArticleAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setArticles(List articles)
	{
		this.articles = articles;
	}

	public void setLoadMore(boolean loadMore)
	{
		this.loadMore = loadMore;
	}

	public int getCount()
	{
		return articles.size();
	}

	public Object getItem(int position)
	{
		Object obj = null;
		// Positions at or past the end return null.
		if (position < getCount())
		{
			obj = articles.get(position);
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
		ArticleViewHolder holder = null;
		if (convertView != null)
		{
			holder = (ArticleViewHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(R.layout.regimen_article, null);
			holder = new ArticleViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.regimen_tvTitle);
			holder.loadMoreView = (LinearLayout) convertView.findViewById(R.id.ll_load_more);
			holder.searchView = (LinearLayout) convertView.findViewById(R.id.LLSearch);
			convertView.setTag(holder);
		}
		if (position <= getCount())
		{
			S_ArticleData article = (S_ArticleData) articles.get(position);
			if (article != null)
			{
				holder.title.setText(article.Title);

				// The footer is disabled on every bind, whether it is shown or not.
				holder.loadMoreView.setEnabled(false);
				// Only the last row shows the "load more" footer
				if (loadMore && position + 1 == articles.size())
				{
					// With 20 articles only position 19 gets here, and only while loadMore is
					// true.
					holder.loadMoreView.setVisibility(View.VISIBLE);
				} else
				{
					// Hidden explicitly so a recycled row, or the old last row after the list
					// grows, does not keep the footer.
					holder.loadMoreView.setVisibility(View.GONE);
				}

				// A new listener is attached on each bind so a recycled row never carries an
				// earlier position.
				holder.searchView.setOnClickListener(new ArticleClickListener(this, position));
			}
		}
		return convertView;
	}

}
