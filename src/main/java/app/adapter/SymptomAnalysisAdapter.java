/*
 * Shows differential-diagnosis entries with name, HTML introduction and an optional department.
 * The first row also shows a title built from the symptom at sectionIndex in DiseaseController's
 * symptom detail cache, while other rows hide that title block. sectionIndex is fixed when the
 * adapter is built, so one adapter serves one cached symptom.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.data.DiseaseController;

import com.jaldenia.VO.S_SymptomContentData;
import com.jaldenia.VO.S_symIntroductionData;
import com.jaldenia.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病鉴别症状分析适配器
 * 
 * 
 */
public class SymptomAnalysisAdapter extends BaseAdapter {
	/**
	 * Read only when binding row 0, to look up the symptom whose Name heads the list.
	 */
	private int sectionIndex;// 症状详情缓存中的索引
	private Context context = null;
	private boolean isLoading = false;
	private ListView listView = null;
	private List items = new ArrayList();
	private LayoutInflater inflater;

	/**
	 * SymptomAnalysisAdapter:症状分析列表适配器
	 * 
	 * @param context
	 */
	public SymptomAnalysisAdapter(Context context, int sectionIndex) {
		this.sectionIndex = sectionIndex;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	/**
	 * setItems:设置要显示的列表项
	 * @param items    要显示的item
	 */
	public void setItems(List items) {
		// The caller's list is kept, not copied.
		this.items = items;
	}
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return (position < getCount() && items != null) ? (S_symIntroductionData) items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnalysisHolder analysisHolder = null;
		if (convertView != null) {
			analysisHolder = (AnalysisHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.disease_fxjb_item, null);
			analysisHolder = new AnalysisHolder();
			analysisHolder.nameView = (TextView) convertView.findViewById(R.id.Analysis_name);
			analysisHolder.introView = (TextView) convertView.findViewById(R.id.Analysis_Introduction);
			analysisHolder.departmentView = (TextView) convertView.findViewById(R.id.Analysis_Department);
			analysisHolder.titleView=(TextView) convertView.findViewById(R.id.Analysis_title);
			analysisHolder. titleLayout=(LinearLayout) convertView.findViewById(R.id.LL_Analysis_title);
			convertView.setTag(analysisHolder);
		}
		if (position > getCount()) {
			convertView = null;
		} else {
			if(position==0){
				analysisHolder.titleLayout.setVisibility(View.VISIBLE);
				// Both checks must pass for the title to be set; otherwise the title view keeps
				// whatever text it already had.
				if(DiseaseController.getInstance().getSymptomDetailCache().size()>0&&DiseaseController.getInstance().getSymptomDetailCache().get(sectionIndex)!=null){
					S_SymptomContentData sData=DiseaseController.getInstance().getSymptomDetailCache().get(sectionIndex);
					String name=sData.Name;
					analysisHolder.titleView.setText(name+"类似症状鉴别");
				}
			}else{
				// Hiding the block here clears it from a recycled view that was once row 0.
				analysisHolder.titleLayout.setVisibility(View.GONE);
			}
			S_symIntroductionData saosonDiseaseData = (S_symIntroductionData) items.get(position);
			analysisHolder.nameView.setText(saosonDiseaseData.Name);
			// Html.fromHtml parses the trimmed HTML into text; concatenating it after the three
			// full-width indent spaces turns the result into a plain String.
			analysisHolder.introView.setText("　　　"+Html.fromHtml(saosonDiseaseData.Introduction.trim()));
			// 科室名称不为空时显示
			if (!CommonUtil.isBlank(saosonDiseaseData.DepartmentName) && !"null".equals(saosonDiseaseData.DepartmentName)) {
				analysisHolder.departmentView.setVisibility(View.VISIBLE);
				analysisHolder.departmentView.setText(saosonDiseaseData.DepartmentName);
			} else {
				analysisHolder.departmentView.setVisibility(View.GONE);
			}

		}
		return convertView;
	}

	static class AnalysisHolder {
		private TextView nameView;

		private TextView introView;

		private TextView departmentView;
		private TextView titleView;
		private LinearLayout titleLayout;
	}
}
