/*
 * List adapter for disease articles tied to one symptom. Each row shows an article title, and only
 * the first row also shows a header naming the symptom, found by symptomIndex in
 * DiseaseController's symptom detail cache. Rows are recycled through a holder stored in the
 * view's tag.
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

public class DiseaseArticleAdapter extends BaseAdapter {
	private List articles = new ArrayList();
	private int symptomIndex;
	private Context context;
	private LayoutInflater inflater;

	private boolean expanded = false;
	private ListView listView = null;

	public DiseaseArticleAdapter(List articles, Context context, int symptomIndex) {
		this.articles = articles;
		this.context = context;
		this.symptomIndex = symptomIndex;
		this.inflater = LayoutInflater.from(context);
	}

	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < getCount() && articles != null) ? (S_DiseaseArticleData) articles.get(position) : null;
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DiseaseArticleHolder holder;

		// A recycled view already carries its holder in its tag; a new view is inflated and its
		// child views are looked up once.
		if (convertView != null) {
			holder = (DiseaseArticleHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.disease_article, null);
			holder = new DiseaseArticleHolder();
			holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.zixun_title);
			holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.artcle_ll);
			convertView.setTag(holder);
		}

		if (position > getCount()) {
			return null;
		}
		
		// The header container is shown only at position 0 and hidden on every other row, because
		// a recycled view may come from either kind of row.
		if(position == 0){
			holder.containerLayout.setVisibility(View.VISIBLE);
			if (DiseaseController.getInstance().getSymptomDetailCache().size() > 0) {
				// The header text is set only when the cache is non-empty and has an entry at
				// symptomIndex; e.g. a symptom named X yields "X相关知识".
				if(DiseaseController.getInstance().getSymptomDetailCache().get(symptomIndex) != null){
					String symptom = DiseaseController.getInstance().getSymptomDetailCache().get(symptomIndex).Name;
					holder.subtitleText.setText(symptom + "相关知识");
				}
				
			}
			
			
		}else{
			holder.containerLayout.setVisibility(View.GONE);
		}
		
		S_DiseaseArticleData data = (S_DiseaseArticleData) articles.get(position);

		if (data != null && data.Title != null) {
			holder.titleText.setText(data.Title);
		}

		return convertView;
	}

	static class DiseaseArticleHolder {
		private TextView titleText;
		private TextView subtitleText;
		private LinearLayout containerLayout;
	}

}
