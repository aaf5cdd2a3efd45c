/*
 * Shows the medicine box home screen: eight fixed category buttons, a grid of the user's saved
 * diseases, and a button that opens the page for editing the box. For a logged-in user, onRequest
 * sets a per-user storage key, dispatches a ReadValue request and loads the medicine cache.
 * ReadValues fills the grid when a ReadValueUI event arrives, and onRestart refills it whenever
 * the screen comes back. Each tap that passes the login check stores a search type, a title and a
 * category id in MedicineManager, then opens the DrugCollectMedicineBox page.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import app.adapter.DrugMainAdapter;

import app.data.MedicalDataCache;
import app.data.MedicineManager;
import app.data.StatisticsManager;
import app.data.StorageManager;
import app.data.UserModel;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_CategoryDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields marked InjectView are filled from this layout by id; onInitUI dereferences them, so they
 * must be set by the time it runs.
 */
@InjectView(R.layout.drug_main_layout)
public class MainDrugActivity extends BaseControl {
	@InjectView(R.id.gridview_drug)
	private GridView gridview_drug;
	@InjectView(R.id.btnCatch_cold)
	private LinearLayout btnCatch_cold;// 感冒
	@InjectView(R.id.btnchangwei)
	private LinearLayout btnchangwei;// 肠胃
	@InjectView(R.id.btnjijiu)
	private LinearLayout btnjijiu;// 急救
	@InjectView(R.id.btnfuke)
	private LinearLayout btnfuke;// 妇科
	@InjectView(R.id.btnnanke)
	private LinearLayout btnnanke;// 男科
	@InjectView(R.id.btnerke)
	private LinearLayout btnerke;// 儿科
	@InjectView(R.id.btnlaoren)
	private LinearLayout btnlaoren;// 老人
	@InjectView(R.id.btnqita)
	private LinearLayout btnqita;// 其他
	/**
	 * Replaced, not refilled, each time initGridview runs; it holds the disease entries handed to
	 * the grid adapter.
	 */
	private List<S_CategoryDiseaseData> s_categoryDiseaseDatas=new ArrayList<S_CategoryDiseaseData>();
	private List<Object> s_categoryDiseaseDataList = new ArrayList<Object>();
	@InjectView(R.id.updata_drug_btn)
	private LinearLayout bottomBtn;
	@InjectView(R.id.drug_islogin)
	private LinearLayout drug_islogin;
	private DrugMainAdapter mainDrugitemAdapter = null;
	//添加没有用药情况的缺省页
	@InjectView(R.id.LL_no_privatedrug)
	private LinearLayout LL_no_privatedrug;
	/**
	 * Wires every click handler and is called from onInitUI. Each category button passes a fixed
	 * id to MedicineBoxTo, which uses it twice: to look up the title in MedicalDataCache and as
	 * the stored category id.
	 */
	private void LinearLayoutLister() {
		//感冒
		btnCatch_cold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                MedicineBoxTo(1);
			}
		});
		//肠胃
		btnchangwei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(9);
			}
		});
		//急救
		btnjijiu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(15);
			}
		});
		//妇科
		btnfuke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(25);
			}
		});
		//男科
		btnnanke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(31);
			}
		});
		//儿科
		btnerke.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(35);
			}
		});
		//老人
		btnlaoren.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MedicineBoxTo(41);
			}
		});
		//其他
		btnqita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                MedicineBoxTo(48);
			}
		});

		//整理药箱按钮
		bottomBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Click statistics are recorded with no login check, unlike the category buttons,
				// which record them only after that check passes.
				StatisticsManager.getInstance().setClickInfo(131085,"");
				StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196639,"");
				// Any open UpdateMedicineBoxActivity is finished before the page is started again.
				AppManager.getAppManager().finishActivity(UpdateMedicineBoxActivity.class);
				PageNavigator.startPage(MainDrugActivity.this,
						PageEnum.UpdateMedicineBox);
			}
		});
		gridview_drug.setOnItemClickListener(new ItemClickListener());
	}

    //判断是否需要登录
	final void MedicineBoxTo(int optionID) {
		// Nothing happens unless isNeedLogin returns false, so statistics and navigation run only
		// past this check.
		if(!ContextUtil.getInstance().isNeedLogin(this)){
			StatisticsManager.getInstance().setClickInfo(131083,"");
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196637,"");
			AppManager.getAppManager().finishActivity(
					DrugCollectActivity.class);
			MedicineManager.getInstance().setSearchType("categorymedicine");
			// For example, the cold button passes 1, so the title is the Name the cache holds for
			// id 1; findMedicineById must return an entry, because its Name is read directly.
			String name = MedicalDataCache.getInstance().findMedicineById(optionID).Name;
			MedicineManager.getInstance().setTitle(name);
			MedicineManager.getInstance().setDrugCategoryId(optionID);
			PageNavigator.startPage(MainDrugActivity.this,
					PageEnum.DrugCollectMedicineBox);
		}

	}

	private void initGridview() {
		if(s_categoryDiseaseDatas.size() != 0) s_categoryDiseaseDatas.clear();
		s_categoryDiseaseDatas = MedicineManager.getInstance().loadSelectedDiseases();

		// An empty list shows the no-medicine placeholder in place of the grid.
		if (s_categoryDiseaseDatas.size()<1){
			LL_no_privatedrug.setVisibility(View.VISIBLE);
			gridview_drug.setVisibility(View.GONE);
		}else {
			gridview_drug.setVisibility(View.VISIBLE);
			LL_no_privatedrug.setVisibility(View.GONE);
		}
		mainDrugitemAdapter = new DrugMainAdapter(this);
		mainDrugitemAdapter.setCategories(s_categoryDiseaseDatas);
		mainDrugitemAdapter.notifyDataSetChanged();
		gridview_drug.setAdapter(mainDrugitemAdapter);

		// This check runs last and overrides the grid visibility set above: while the inherited
		// emptyLayout is visible, the grid stays hidden even when it has entries.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			gridview_drug.setVisibility(View.GONE);
		} else {
			gridview_drug.setVisibility(View.VISIBLE);
		}
	}

	@InjectEvent(EventCode.ReadValueUI)
	public void ReadValues(CodedEvent codedEvent) {
		// Rebuilds the grid only for a logged-in user; otherwise the screen keeps its current
		// state.
		if(ContextUtil.getInstance().islogined())
			initGridview();
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI() {
		gridview_drug.setFocusable(false);
		LinearLayoutLister();
		// Login state is read here only, so drug_islogin shows or hides according to the state at
		// the moment of this call.
		if(!ContextUtil.getInstance().islogined()){
			drug_islogin.setVisibility(View.GONE);
		}else{
			drug_islogin.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onReload() {
		super.onReload();

	}

	@Override
	protected void onRequest() {
		mainDrugitemAdapter = new DrugMainAdapter(this);
		if(ContextUtil.getInstance().islogined()){
			// The key is the user's uid plus "_MY_DISEASE". It is set before the ReadValue request
			// is dispatched, so that request runs under this user's key.
			StorageManager.getInstance().setKey (UserModel.getOrCreateInstance ().getUserData ().uid+"_MY_DISEASE");
			DispatchEvent(new RequestEvent(EventCode.ReadValue,URLLoadingState.FULL_LOADING));
			MedicalDataCache.getInstance().loadMedicines ();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart ();
		// Rebuilds the grid on every return to this screen, so changes made on other pages show
		// up; unlike ReadValues, this path does not check login.
		initGridview();
	}

	/**
	 * Handles taps on the saved-disease grid; statistics are recorded before the login check.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
			StatisticsManager.getInstance().setClickInfo(131084,"");
			StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196638,"");
			if(!ContextUtil.getInstance().isNeedLogin(MainDrugActivity.this)){
				S_CategoryDiseaseData data = (S_CategoryDiseaseData) parent.getItemAtPosition(position);
				// Entries without disease data are ignored. Otherwise the disease's Name and Id
				// become the title and category id, with the search type "diseasemedicine" in
				// place of "categorymedicine".
				if (data != null && data.s_saosonDiseaseData != null) {
					AppManager.getAppManager().finishActivity(
							DrugDetailFragmentActivity.class);
					MedicineManager.getInstance().setSearchType("diseasemedicine");
					MedicineManager.getInstance().setTitle(data.s_saosonDiseaseData.Name);
					MedicineManager.getInstance().setDrugCategoryId(data.s_saosonDiseaseData.Id);
					PageNavigator.startPage(MainDrugActivity.this,
							PageEnum.DrugCollectMedicineBox);
				}
			}

		}
	}

	@Override
	public void refreshUI() {

	}
}
