/*
 * Fills the overview tab with the disease's body part, common patients, clinic department, name,
 * introduction and first listed symptom. Each time the tab is shown, onShow dispatches a disease
 * detail request. The DiseaseDetailUI event then triggers loadData, which takes the record from
 * DiseaseController's detail map by disease id and draws it through uprefreshUI.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

@InjectView(R.layout.self_sick_gaishu)
public class Diseasedetailgaishufrag extends BaseFragment {

	private TextView disease_jiuzhen;

	private TextView disease_renqun;

	private TextView disease_name;

	private TextView disease_keshi;

	private TextView disease_namecount;

	private TextView disease_buwei;

	private TextView disease_zhengzhuan;

	/**
	 * Cached after the first successful lookup and not replaced afterwards in this instance.
	 */
	private DiseaseDetailBundle s_diseaseDetailGaishuData;

	@Override
	protected void onInitEvent() {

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

	private void uprefreshUI() {
		if (s_diseaseDetailGaishuData == null)
			s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
					.get(DiseaseController.getInstance().getDiseaseId());
		// With no record yet, nothing is drawn. A record without detail shows the inherited
		// emptyLayout instead of the text views.
		if (s_diseaseDetailGaishuData == null)
			return;
		if (s_diseaseDetailGaishuData.detail == null) {
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			// Only the first item's Name is shown. An empty list gives an empty label, and a null
			// list leaves the old text as it was.
			if (s_diseaseDetailGaishuData.items != null)
				disease_zhengzhuan.setText(
						"出现症状：" + (s_diseaseDetailGaishuData.items.size() > 0 ? ((S_SaosonDiseaseData) s_diseaseDetailGaishuData.items.get(0)).Name : ""));
			disease_jiuzhen.setText("就诊信息");
			// A blank field still shows its label, with nothing after it.
			disease_buwei.setText("发病部位：" + (CommonUtil.isBlank(s_diseaseDetailGaishuData.detail.Position) ? "" : s_diseaseDetailGaishuData.detail.Position));
			disease_renqun.setText("常见人群：" + (CommonUtil.isBlank(s_diseaseDetailGaishuData.detail.Crowd) ? "" : s_diseaseDetailGaishuData.detail.Crowd));
			disease_keshi.setText("挂号科室：" + (CommonUtil.isBlank(s_diseaseDetailGaishuData.detail.DepartmentName) ? "" : s_diseaseDetailGaishuData.detail.DepartmentName));
			disease_name.setText("什么是" + s_diseaseDetailGaishuData.detail.Name);
			// A blank introduction leaves the previous text in place rather than clearing it.
			if (!CommonUtil.isBlank(s_diseaseDetailGaishuData.detail.Introduction)) {
				disease_namecount.setText(Html.fromHtml(s_diseaseDetailGaishuData.detail.Introduction));
			}
		}
	}

	@Override
	public void onHide() {
		super.onHide();
	}

	@Override
	protected void onInitUI(View layout) {
		disease_zhengzhuan = (TextView) layout.findViewById(R.id.disease_zhengzhuan);
		disease_buwei = (TextView) layout.findViewById(R.id.disease_buwei);
		disease_renqun = (TextView) layout.findViewById(R.id.disease_renqun);
		disease_name = (TextView) layout.findViewById(R.id.disease_name);
		disease_keshi = (TextView) layout.findViewById(R.id.disease_keshi);
		disease_namecount = (TextView) layout.findViewById(R.id.disease_namecount);
		disease_jiuzhen = (TextView) layout.findViewById(R.id.disease_jiuzhen);
		// A record already cached by an earlier request is drawn at once, without waiting for the
		// event.
		s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
				.get(DiseaseController.getInstance().getDiseaseId());
		if (s_diseaseDetailGaishuData != null)
			uprefreshUI();
	}

	@Override
	public void onShow() {
		// Sends a new request with the full loading display on every show, even when a record is
		// already cached.
		DispatchEvent(new RequestEvent(EventCode.DiseaseDetail, URLLoadingState.FULL_LOADING));
	}

}
