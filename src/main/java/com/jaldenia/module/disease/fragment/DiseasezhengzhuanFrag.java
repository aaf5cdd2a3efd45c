/*
 * Shows one disease's symptoms: two headings built from the disease name, a grid of related
 * symptom items and the symptom intro rendered from HTML. The data is the DiseaseDetailBundle that
 * DiseaseController's detail map holds for its current disease id. It is read in onInitUI and, if
 * still missing, read again when a DiseaseDetailUI event arrives. This fragment sends no request
 * of its own. Tapping a grid item saves its name as the controller's list keyword and opens the
 * symptom detail page with the item's id.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import app.adapter.SaosonDiseaseAdapter;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.widget.MyGridView;

@InjectView(R.layout.self_sick_zhenzhuan)
public class DiseasezhengzhuanFrag extends BaseFragment {
	private TextView disease_zhengzhuan_name;
	private TextView disease_zhengzhuanname;
	private SaosonDiseaseAdapter zhengZhuanAdapter;
	private MyGridView gridView;
	private TextView disease_zhenzhuan_scrollview;
	private DiseaseDetailBundle s_diseaseDetailGaishuData;

	private void uprefreshUI() {
		// Nothing is drawn until both the bundle and its detail exist; the grid items and the
		// headings come from the same bundle.
		if (s_diseaseDetailGaishuData != null
				&& s_diseaseDetailGaishuData.detail != null) {
			zhengZhuanAdapter.setItems(s_diseaseDetailGaishuData.items);
			zhengZhuanAdapter.notifyDataSetChanged();

			disease_zhengzhuanname
					.setText(s_diseaseDetailGaishuData.detail.Name + "有哪些症状");
			disease_zhengzhuan_name.setText(
					s_diseaseDetailGaishuData.detail.Name + "早期症状和表现");
			// A blank intro leaves the text view as it was instead of setting empty text.
			if(!CommonUtil.isBlank(s_diseaseDetailGaishuData.detail.SymptomIntro)){
				disease_zhenzhuan_scrollview.setText(Html
						.fromHtml(s_diseaseDetailGaishuData.detail.SymptomIntro));
			}
		}
	}

	@InjectEvent(EventCode.DiseaseDetailUI)
	public void loadData(CodedEvent event) {
		// Once a bundle is held it is kept, so later events redraw that same bundle without
		// reading the map again.
		if(s_diseaseDetailGaishuData == null){
			s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
					.get(DiseaseController.getInstance().getDiseaseId());
		}
		uprefreshUI();
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI(View root) {

		disease_zhengzhuanname = (TextView) root
				.findViewById(R.id.disease_zhengzhuanname);
		disease_zhengzhuan_name = (TextView) root
				.findViewById(R.id.disease_zhengzhuan_name);
		disease_zhenzhuan_scrollview = (TextView) root
				.findViewById(R.id.disease_zhenzhuan_scrollview);
		gridView = (MyGridView) root.findViewById(R.id.zhengzhuan_gridview);


    s_diseaseDetailGaishuData = DiseaseController.getInstance().getDiseaseDetailMap()
        .get(DiseaseController.getInstance().getDiseaseId());

		// The adapter must exist before uprefreshUI runs, because that method calls setItems on
		// it.
		zhengZhuanAdapter = new SaosonDiseaseAdapter(getActivity());

		gridView.setOnItemClickListener(new ItemClickListener());

		// Attached before the first uprefreshUI call, so the notifyDataSetChanged there reaches
		// the grid.
		gridView.setAdapter(zhengZhuanAdapter);

		if (s_diseaseDetailGaishuData != null) {
			uprefreshUI();
		}
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void onShow() {
	}

	class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {

			S_SaosonDiseaseData model = (S_SaosonDiseaseData) arg0
					.getItemAtPosition(arg2);
			if (model != null) {
				//保存名字，带id打开症状详情
				DiseaseController.getInstance().setListKeyword(model.Name);
				PageNavigator.startPageWithId(getActivity(),
						PageEnum.SymptomDetailBaseActivity, model.Id);
			}
		}
	}

}
