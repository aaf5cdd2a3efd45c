/*
 * Shows one text section of the cached disease detail: cause, diagnosis, treatment, diet or health
 * care. The section is chosen by the tab id stored in DiseaseController. The detail is looked up
 * by disease id in the controller's detail map when the view is built or when the DiseaseDetailUI
 * event arrives. uprefreshUI, which the activity also calls on each tab switch, picks the field.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.utility.CommonUtil;

@InjectView(R.layout.self_sick_zhenduan)
public class DiseasebingyinFrag extends BaseFragment {

	private TextView zhenduan_count;
	private TextView zhanduan_title;
	private LinearLayout ll_disease_count;
	private TextView tvNull;

	/**
	 * A blank field hides the content block and shows tvNull with a message built from the symptom
	 * name and the suffix. Otherwise the title joins the symptom name and suffix, and the body
	 * renders the field as HTML. Every view is null-checked because this can run before onInitUI
	 * has bound them.
	 */
	private void IscountNull(String countStr, String conent) {
		if (CommonUtil.isBlank(countStr)) {
			if (ll_disease_count != null)
				ll_disease_count.setVisibility(View.GONE);
			if (tvNull != null) {
				tvNull.setVisibility(View.VISIBLE);
				tvNull.setText("暂无" + DiseaseController.getInstance().getSymptomName() + conent);
			}
		} else {
			if (tvNull != null)
				tvNull.setVisibility(View.GONE);
			if (ll_disease_count != null)
				ll_disease_count.setVisibility(View.VISIBLE);
			// 内容可能包含Html标签，以富文本显示
			if (zhanduan_title != null)
				zhanduan_title.setText(DiseaseController.getInstance().getSymptomName() + conent);
			if (zhenduan_count != null)
				zhenduan_count.setText(CommonUtil.fromHtmlSafe(countStr));
		}
	}

	/**
	 * Once found, the record is kept. loadData fills it only while it is null, so a later change
	 * of disease id does not replace it in this instance.
	 */
	private DiseaseDetailBundle s_diseaseDetailGaishuData;

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI(View layout) {
		zhenduan_count = (TextView) layout.findViewById(R.id.zhenduan_count);
		zhanduan_title = (TextView) layout.findViewById(R.id.zhanduan_title);
		ll_disease_count = (LinearLayout) layout.findViewById(R.id.ll_disease_count);
		tvNull = (TextView) layout.findViewById(R.id.tvNull);
		s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
				.get(DiseaseController.getInstance().getDiseaseId());
		if (s_diseaseDetailGaishuData != null)
			uprefreshUI();

	}

	@Override
	protected void onRequest() {
	}

	@InjectEvent(EventCode.DiseaseDetailUI)
	public void loadData(CodedEvent e) {
		if (s_diseaseDetailGaishuData == null)
			s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
					.get(DiseaseController.getInstance().getDiseaseId());
		uprefreshUI();
	}

	@Override
	public void onShow() {

	}

	public void uprefreshUI() {
		// tvNull is hidden first. With no detail data, or a tab id outside the five, the page then
		// shows neither the placeholder nor a refreshed section.
		if (tvNull != null)
			tvNull.setVisibility(View.GONE);
		if (s_diseaseDetailGaishuData != null && s_diseaseDetailGaishuData.detail != null) {
			if (DiseaseController.getInstance().getGaishuBtnId() == R.id.bingyinBtn) {
				IscountNull(s_diseaseDetailGaishuData.detail.Cause, "的病因");
			} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.zhenduanBtn) {
				IscountNull(s_diseaseDetailGaishuData.detail.Diagnosis, "诊断标准");
			} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.fangzhiBtn) {
				IscountNull(s_diseaseDetailGaishuData.detail.Treatment, "的防治方法");
			} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.yinshiBtn) {
				IscountNull(s_diseaseDetailGaishuData.detail.Diet, "食疗");
			} else if (DiseaseController.getInstance().getGaishuBtnId() == R.id.baojianBtn) {
				IscountNull(s_diseaseDetailGaishuData.detail.Health, "保健常识");
			}
		}

	}
}
