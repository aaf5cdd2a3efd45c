/*
 * The first tab of the drug details. onRequest asks for the current medicine's details. The
 * DrugIntroFragmentui event takes the cached S_DrugDetail from MedicineManager by that medicine
 * id. It fills the name, price, permit and related-disease lines, then adds one instruction row
 * for each non-blank field of the Expend data. onReload simply repeats the request.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DrugDetail;
import com.jaldenia.VO.S_MedicineData;
import com.jaldenia.VO.S_MedicineExpend;
import com.jaldenia.VO.S_MediineToDisease;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ImageLoaderHelper;

import java.util.List;

/**
 * 药品详情的第一页：药品简介。请求药品明细(DrugDetailCallback)及其相关疾病(DrugDiseaseCallback)，
 * 收到 DrugIntroFragmentui 后从 MedicineManager 的缓存中取出显示。
 */
@InjectView(R.layout.drug_detail_btn1)
public class DrugIntroFragment extends BaseFragment {

	/**
	 * These views are looked up by hand in onInitUI, not injected, so they stay null until it
	 * runs.
	 */
	private ImageView img_drug;
	private TextView tv_drug_name;
	private TextView tv_memoy;
	private TextView tv_drug_wenhao;
	private TextView tv_drug_indications;
	private TextView drug_sick;
	private LinearLayout drug_intro;

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI(View v) {
		img_drug = (ImageView) v.findViewById(R.id.img_drug);
		tv_drug_name = (TextView) v.findViewById(R.id.tv_drug_name);
		tv_memoy = (TextView) v.findViewById(R.id.tv_memoy);
		tv_drug_wenhao = (TextView) v.findViewById(R.id.tv_drug_wenhao);
		tv_drug_indications = (TextView) v.findViewById(R.id.tv_drug_indications);
		drug_sick = (TextView) v.findViewById(R.id.drug_sick);
		drug_intro = (LinearLayout) v.findViewById(R.id.drug_intro);
	}

	@Override
	protected void onRequest() {
		showLoading();
		// The {0} in the path is filled from the array, which holds the medicine id as a string.
		DispatchEvent(new RequestEvent(EventCode.DrugIntroFragment,
				"/DataCenter/Medicine/_get/{0}",
				new String[] { MedicineManager.getInstance().getMedicineId() + "" },
				URLLoadingState.FULL_LOADING));
	}

	@Override
	public void onReload() {
		onRequest();
	}

	@InjectEvent(EventCode.DrugIntroFragmentui)
	public void DrugIntroFragmentui(CodedEvent event) {
		// The cache is keyed by medicine id, so the shown data follows whatever id MedicineManager
		// holds when the event arrives.
		S_DrugDetail detail = (S_DrugDetail) MedicineManager.getInstance().getDrugIntroCache()
				.get(MedicineManager.getInstance().getMedicineId());
		if (detail == null || detail.s_medicineData == null) {
			hideLoading(3);
			return;
		}
		hideLoading(4);
		S_MedicineData data = detail.s_medicineData;
		if (!CommonUtil.isBlank(data.ImgSrc)) {
			ImageLoaderHelper.displayImage(data.ImgSrc, img_drug);
		}
		// The common name goes in full-width brackets. Example: Name "A", NormalName "B" shows
		// "A（B）"; a blank NormalName shows only "A".
		tv_drug_name.setText(CommonUtil.isBlank(data.NormalName) ? data.Name : data.Name + "（" + data.NormalName + "）");
		tv_memoy.setText("参考价格：¥" + text(data.Minprice) + " - ¥" + text(data.Maxprice));
		tv_drug_wenhao.setText("批准文号：" + text(data.PermitNo) + "\n生产厂家：" + text(data.FactoryName));

		// 相关疾病
		StringBuilder sick = new StringBuilder();
		List diseases = detail.s_mediineToDisease;
		// A null disease list ends the loop at once. Names are joined with "、", and the separator
		// is added only from the second name on.
		for (int i = 0; diseases != null && i < diseases.size(); i++) {
			if (sick.length() > 0) {
				sick.append("、");
			}
			sick.append(((S_MediineToDisease) diseases.get(i)).DiseaseName);
		}
		drug_sick.setText("相关疾病：" + (sick.length() == 0 ? "暂无" : sick.toString()));

		// Rows are cleared first so a repeated event or a reload does not duplicate them.
		drug_intro.removeAllViews();
		S_MedicineExpend expend = data.Expend;
		if (expend == null) {
			// Without Expend data the indication falls back to Shape, and no instruction rows are
			// added.
			tv_drug_indications.setText("功能主治：" + text(data.Shape));
			return;
		}
		tv_drug_indications.setText("功能主治：" + text(expend.Efficacy));
		addItem("规格", expend.Explain);
		addItem("用法用量", expend.YONGFYL);
		addItem("化学成分", expend.ChemicalComposition);
		addItem("药理作用", expend.Pharmacology);
		addItem("不良反应", expend.UntowardEffect);
		addItem("禁忌", expend.Contraindication);
		addItem("药物相互作用", expend.DrugInteraction);
		addItem("注意事项", expend.Announcements);
		addItem("贮藏方法", expend.StoragePractice);
	}

	/** 说明书中的一项，内容为空时不显示 */
	private void addItem(String title, String content) {
		// Blank sections are left out altogether instead of showing an empty row.
		if (CommonUtil.isBlank(content)) {
			return;
		}
		View item = View.inflate(getActivity(), R.layout.drug_detail_item, null);
		((TextView) item.findViewById(R.id.drugTitle_tv)).setText(title);
		((TextView) item.findViewById(R.id.tv_content)).setText(CommonUtil.fromHtmlSafe(content));
		drug_intro.addView(item);
	}

	/**
	 * Turns a blank value into "暂无" so no label shows empty.
	 */
	private String text(String s) {
		return CommonUtil.isBlank(s) ? "暂无" : s;
	}
}
