/*
 * Shows one text section of a symptom's cached detail: introduction, causes, diagnosis or
 * treatment, chosen by the tab button id. The data comes from DiseaseController's detail cache
 * keyed by mIntentID. It is read in onInitUI and, if still missing, in loadData when the
 * SymptomDetailBaseActivityUI event answers the request sent by onShow. uprefreshUI sets the title
 * and HTML body, while IscountNull hides the body and shows a "暂无" message when the chosen field
 * is blank.
 */
package com.jaldenia.module.disease.SymptomFrag;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SymptomContentData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.ValueLoadingEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

@InjectView(R.layout.self_sick_zhenduan)
public class SymptombingyinFrag extends BaseFragment {

	private TextView zhanduan_title, zhenduan_count;
	private TextView tvNull;

	/**
	 * Once non-null it is not re-read by loadData, so a later cache change for the same id is not
	 * picked up there.
	 */
	private S_SymptomContentData s_symptomContentData;
	private LinearLayout ll_disease_count;

	private int mIntentID;

	@Override
	protected void onInitUI(final View view) {
		zhenduan_count = (TextView) view.findViewById(R.id.zhenduan_count);
		zhanduan_title = (TextView) view.findViewById(R.id.zhanduan_title);
		ll_disease_count = (LinearLayout) view.findViewById(R.id.ll_disease_count);
		tvNull = (TextView) view.findViewById(R.id.tvNull);
		// mIntentID has to be set before the view is built, or this lookup uses the default id 0.
		s_symptomContentData = DiseaseController.getInstance().getSymptomDetailCache().get(mIntentID);
		if (s_symptomContentData != null) {
			uprefreshUI(DiseaseController.getInstance().getSymptomGaishuBtnId());
		}
	}

	public void SetmIntentID(int mIntentID) {
		this.mIntentID = mIntentID;
	}

	@InjectEvent(EventCode.SymptomDetailBaseActivityUI)
	public void loadData(CodedEvent event) {
		if (s_symptomContentData == null) {
			s_symptomContentData = DiseaseController.getInstance().getSymptomDetailCache().get(mIntentID);
		}
		// Redraws for whichever tab the controller last recorded, so the section matches the
		// selected button.
		uprefreshUI(DiseaseController.getInstance().getSymptomGaishuBtnId());
	}

	@Override
	public void onShow() {
		DispatchEvent(new ValueLoadingEvent(EventCode.SymptomDetailBaseActivity, mIntentID, URLLoadingState.FULL_LOADING));
	}

	@Override
	protected void onRequest() {
	}

	@Override
	protected void onInitEvent() {

	}

	/**
	 * The activity can call this before onInitUI; the null checks make it do nothing until the
	 * views and data exist.
	 */
	public void uprefreshUI(int viewId) {
		if (tvNull != null) {
			tvNull.setVisibility(View.GONE);
		}

		// An id outside the four branches, such as SymptomfeixiBtn, only hides tvNull and leaves
		// the text as it was.
		if (s_symptomContentData != null && zhanduan_title != null) {
			if (viewId == R.id.SymptomgaishuBtn) {
				// Visibility is settled first, and then the text is set even when it is blank.
				IscountNull(s_symptomContentData.Introduction, "介绍");
				zhanduan_title.setText("什么是" + s_symptomContentData.Name);
				zhenduan_count.setText(CommonUtil.fromHtmlSafe(s_symptomContentData.Introduction));
			} else if (viewId == R.id.SymptombingyinBtn) {
				IscountNull(s_symptomContentData.Incentives, "病因");
				zhanduan_title.setText("病因");
				zhenduan_count.setText(CommonUtil.fromHtmlSafe(s_symptomContentData.Incentives));
			} else if (viewId == R.id.SymptomzhengzhuangBtn) {
				IscountNull(s_symptomContentData.Diagnosis, "的表现和诊断");
				zhanduan_title.setText(s_symptomContentData.Name + "的表现和诊断");
				zhenduan_count.setText(CommonUtil.fromHtmlSafe(s_symptomContentData.Diagnosis));
			} else if (viewId == R.id.SymptomzhiliaoBtn) {
				IscountNull(s_symptomContentData.Other, "怎么治疗");
				zhanduan_title.setText(s_symptomContentData.Name + "怎么治疗");
				zhenduan_count.setText(CommonUtil.fromHtmlSafe(s_symptomContentData.Other));
			}
		}

	}

	/* 为空显示提示view */
	private void IscountNull(String content, String title) {
		// Example: a blank Introduction for a symptom named X hides the body and shows "暂无X介绍".
		if (CommonUtil.isBlank(content)) {
			if (ll_disease_count != null) {
				ll_disease_count.setVisibility(View.GONE);
			}
			if (tvNull != null) {
				tvNull.setVisibility(View.VISIBLE);
				if (s_symptomContentData != null) {
					tvNull.setText("暂无" + s_symptomContentData.Name + title);
				}
			}
		} else {
			if (tvNull != null) {
				tvNull.setVisibility(View.GONE);
			}
			if (ll_disease_count != null) {
				ll_disease_count.setVisibility(View.VISIBLE);
			}
		}
	}

}
