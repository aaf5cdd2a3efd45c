/*
 * Runs the disease detail page. Ten tab buttons switch one content area among six fragments, a
 * bottom button opens the ask page, and a read-only search box opens disease search. The selected
 * tab's view id is stored in the DiseaseController singleton. It is read back here and by
 * DiseasebingyinFrag, which serves five of the tabs and picks its text from that id. onInitUI must
 * run initView before highlighting, because setBGandColor walks buttonList, which stays empty
 * until initView fills it.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.adapter.SaosonDiseaseAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.VO.DiseaseDetailBundle;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.module.disease.DiseaseSearchActivity;
import com.jaldenia.Reflect.InjectFragment;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病详情
 */
@InjectView(R.layout.disease_detail_fragement)
public class DiseaseDetailBaseActivity extends BaseControl {
	
	@InjectView(R.id.bottomAskBtn)	private LinearLayout bottomAskBtn;
	@InjectView(R.id.gaishuBtn)		private Button gaishuBtn;
	@InjectView(R.id.bingyinBtn)	private Button bingyinBtn;
	@InjectView(R.id.zhenduanBtn)	private Button zhenduanBtn;
	@InjectView(R.id.fangzhiBtn)	private Button fangzhiBtn;
	@InjectView(R.id.yinshiBtn)		private Button yinshiBtn;
	@InjectView(R.id.baojianBtn)	private Button baojianBtn;
	@InjectView(R.id.zhengzhuangBtn)private Button zhengzhuangBtn;
	@InjectView(R.id.zixunBtn)		private Button zixunBtn;
	@InjectView(R.id.yongyaoBtn)	private Button yongyaoBtn;
	@InjectView(R.id.wendaBtn)		private Button wendaBtn;
	@InjectFragment(R.id.id_content) private DiseasezhengzhuanFrag diseasezhengzhuanFrag;
	@InjectFragment(R.id.id_content) private DiseasezixunFrag diseasezixunFrag;
	@InjectFragment(R.id.id_content) private Diseasedetailgaishufrag diseasedetailgaishufrag;
	@InjectFragment(R.id.id_content) private DiseaseyongyaoFrag diseaseyongyaoFrag;
	@InjectFragment(R.id.id_content) private DiseaseWendaFrag diseaseWendaFrag;
	@InjectFragment(R.id.id_content) private DiseasebingyinFrag diseasebingyinFrag;
	private SaosonDiseaseAdapter zhengZhuanAdapter;

	/**
	 * Raw list of the ten tab buttons in initView's order. setBGandColor loops over it, so a
	 * button left out is never highlighted or re-enabled.
	 */
	private List buttonList = new ArrayList();
	private DiseaseDetailBundle s_diseaseDetailGaishuData;
	@InjectView(R.id.edit_text) private ClearEditText edit_text; 
	// 当Button按键点击之后，更换底部Fragment
	private void initView() {
		buttonList.add(gaishuBtn);
		buttonList.add(bingyinBtn);
		buttonList.add(zhengzhuangBtn);
		buttonList.add(zhenduanBtn);
		buttonList.add(fangzhiBtn);
		buttonList.add(yinshiBtn);
		buttonList.add(baojianBtn);
		buttonList.add(zixunBtn);
		buttonList.add(yongyaoBtn);
		buttonList.add(wendaBtn);

		for (int i = 0; i < buttonList.size(); i++) {
			
			((Button) buttonList.get(i)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id is stored first and then read back, so the highlight and the fragment
					// choice use the value the controller holds. setDefaultFragment stores it once
					// more.
					DiseaseController.getInstance().setGaishuBtnId(v.getId());
					setBGandColor(DiseaseController.getInstance().getGaishuBtnId());
					setDefaultFragment(DiseaseController.getInstance().getGaishuBtnId());
				}
			});
			
		}
		

		bottomAskBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes ahead only when isNeedLogin returns false. Doctor id 0 and an empty name
				// clear any earlier doctor choice, and any open IWantAsk activity is finished so
				// the new one replaces it.
				if (!ContextUtil.getInstance().isNeedLogin(DiseaseDetailBaseActivity.this)){
					HealthManager.getInstance().setDoctorId(0);
					HealthManager.getInstance().setDoctorName("");
					AppManager.getAppManager().finishActivity(IWantAsk.class);
					PageNavigator.startPage(DiseaseDetailBaseActivity.this, PageEnum.IWantAsk);
				}
			}
		});
		
		// TYPE_NULL stops the keyboard from taking input, so the box acts only as a button that
		// opens search. Any open search activity is finished first.
		edit_text.setInputType(InputType.TYPE_NULL);
		edit_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
				PageNavigator.startPage(DiseaseDetailBaseActivity.this, PageEnum.DiseaseSearchActivity);
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onInitEvent() {
		
	}

	@Override
	protected void onInitUI() {
		setTitle(DiseaseController.getInstance().getSymptomName());
		initView();
		// Opens on the overview tab: it is highlighted and shown, and setDefaultFragment stores
		// its id in the controller.
		setBGandColor(R.id.gaishuBtn);
		
		setDefaultFragment(R.id.gaishuBtn);
		edit_text.setHint(R.string.disease_search);
	}

	@Override
	protected void onRequest() {
		
	}

	
	
	@Override
	public void onReload() {
		super.onReload();
	}
	

	
	/**
	 * The selected button gets white text and the img298 background, and it is disabled so
	 * clicking it again does nothing. All other buttons get the title color and img299 and are
	 * enabled. An id that matches no button leaves every tab enabled and unhighlighted.
	 */
	final void setBGandColor(int btnId) {
		
		for(int i=0;i<buttonList.size();i++){
			if (((Button) buttonList.get(i)).getId() == btnId){
				((Button)buttonList.get(i)).setTextColor(getResources().getColor(R.color.white));
				((Button)buttonList.get(i)).setBackgroundResource(R.drawable.img298_shadow);
				((Button)buttonList.get(i)).setEnabled(false);
			}else{

				((Button)buttonList.get(i)).setTextColor(getResources().getColor(R.color.disease_title));
				((Button)buttonList.get(i)).setBackgroundResource(R.drawable.img299_shadow);
				((Button)buttonList.get(i)).setEnabled(true);
				
			}
		}
	}

	/**
	 * Maps a tab id to a fragment. An id outside the ten tabs is still stored but shows nothing
	 * new.
	 */
	final void setDefaultFragment(int index) {
		DiseaseController.getInstance().setGaishuBtnId(index);
		if (index == R.id.gaishuBtn)
			    showFragment(diseasedetailgaishufrag);
		else if (index == R.id.bingyinBtn||index == R.id.zhenduanBtn
				||index == R.id.fangzhiBtn||index == R.id.yinshiBtn
				||index == R.id.baojianBtn){
		    // The five text tabs share this fragment, and its onShow does nothing. uprefreshUI is
		    // therefore called to redraw from the id stored at the top of this method; without it,
		    // moving between two of these tabs would keep the old text.
		    showFragment(diseasebingyinFrag);
			diseasebingyinFrag.uprefreshUI();
		}
		else if (index == R.id.zhengzhuangBtn)
			showFragment(diseasezhengzhuanFrag);
		else if (index == R.id.zixunBtn)
			showFragment(diseasezixunFrag);
		else if (index == R.id.yongyaoBtn)
			showFragment(diseaseyongyaoFrag);
		else if (index == R.id.wendaBtn)
			showFragment(diseaseWendaFrag);
	}

	@Override
	public void refreshUI() {
		
	}



}
