/*
 * Shows a two-level department picker and, on a tap, opens a search page for the chosen entry. The
 * picker's data comes from HealthManager's department list. onRequest dispatches a DepartmentData
 * request, and the handler annotated for DepartmentDataUI calls refreshUI. refreshUI rebuilds the
 * left list from the entries with ParentID 0, then calls lvLeftLintener to fill the right list
 * with the children of the left entry at HealthManager.medicalCount. A right-hand tap stores the
 * entry's CategoryId in DiseaseController, or in HospitalDataCache as well, depending on
 * mIntentID, and then navigates.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;
import app.data.HospitalDataCache;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DepartmentData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DepartmentDataHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 按科室查疾病界面
 */
@InjectView(R.layout.department_list)
public class DisByDepartment extends BaseControl {

	@InjectView(R.id.lvDLeft)
	protected ListView lv_left;

	@InjectView(R.id.lvDRight)
	protected ListView lv_right;

	@InjectView(R.id.edit_text)
	protected EditText edit_text;

	/**
	 * Holds the same entries as the names in level_left, in the same order, so an adapter position
	 * indexes both lists.
	 */
	protected List s_departmentDatasLeft;

	/**
	 * Parallel to level_right: the right ListView's click position is used directly as an index
	 * here.
	 */
	protected List s_departmentDatasRight;

	protected DepartmentDataHandler departmentDataListener = null;
	/**
	 * Holds the CategoryId of the last chosen entry; it is overwritten by a leaf left entry or by
	 * a right-hand tap before navigation uses it.
	 */
	protected int ID = 18;

	protected List level_left;

	protected AskDialogAdapter adapterRight;

	protected List level_right;

	protected List s_departmentDatas;

	/**
	 * Last clicked left position, compared with the next click to detect a switch to a different
	 * left entry.
	 */
	protected int temp = 0;

	@InjectEvent(EventCode.DepartmentDataUI)
	public void loadData(CodedEvent e) {
		refreshUI();
	}

	/**
	 * 选中左侧科室后，刷新右侧的子科室列表
	 */
	public void lvLeftLintener(final AskDialogAdapter adapter, final int position){
		
		// refreshUI must have run first, because the lines below add to level_right and
		// s_departmentDatasRight without a null check.
		if (level_right != null) {
			level_right.clear();
		}
		if (s_departmentDatasRight != null) {
			s_departmentDatasRight.clear();
		}
		// Remembering the left index here lets a later refreshUI reselect the same left entry.
		HealthManager.getInstance().medicalCount = position;
		adapter.notifyDataSetChanged();
		S_DepartmentData d = (S_DepartmentData) s_departmentDatasLeft.get(position);
		// Scans every department for children of the selected entry; for example, a left entry
		// with CategoryId 5 collects all entries whose ParentID is 5.
		for (int i = 0; i < s_departmentDatas.size(); i++) { // 该循环用于侧列表右边内容选项

			S_DepartmentData d1 = (S_DepartmentData) s_departmentDatas.get(i);
			if (d.CategoryId == d1.ParentID) {
				level_right.add(d1.Name);
				s_departmentDatasRight.add(d1);
			}

		}

		// A left entry with no children is shown on the right as itself, so it can still be
		// tapped, and ID takes its CategoryId.
		if (level_right.size() == 0) {
			ID = d.CategoryId;
			level_right.add(d.Name);
			s_departmentDatasRight.add(d);
		}

		adapterRight = new AskDialogAdapter(DisByDepartment.this, level_right, false);
		lv_right.setAdapter(adapterRight);
		adapterRight.notifyDataSetChanged();
		
	}

	@Override
	protected void onInitEvent() {
		departmentDataListener = new DepartmentDataHandler(this);
	}

	@Override
	protected void onInitUI() {
		// Reset so that the first render selects left position 0 and no right-hand item counts as
		// picked.
		HealthManager.getInstance().medicalCount = 0;
		HealthManager.getInstance().physicalProjectId = -1;
		if(mIntentID == AppConstants.requestStart)
			edit_text.setHint(R.string.disease_search);
		if (mIntentID == AppConstants.requestEnd) {
			edit_text.setHint(R.string.find_doc_search);
		}
		// Input type 0 (TYPE_NULL) keeps the soft keyboard from opening, so the field works only
		// as a button that opens the matching search page.
		edit_text.setInputType(0);
		edit_text.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(mIntentID == AppConstants.requestStart)
				PageNavigator.startPage(DisByDepartment.this, PageEnum.DiseaseSearchActivity);
				if (mIntentID == AppConstants.requestEnd) {
					PageNavigator.startPage(DisByDepartment.this, PageEnum.DiscoverDoctorSearch);
				}
			}
		});
	}

	@Override
	public void onReload() {
		super.onReload();
		onRequest();
	}

	@Override
	protected void onRequest() {
		DispatchEvent(new RequestEvent(EventCode.DepartmentData, "/ask/Category/", (String[]) null));
	}

	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void refreshUI() {

		// Fresh lists on each refresh, so repeated DepartmentDataUI events do not accumulate
		// entries.
		level_left = new ArrayList();
		level_right = new ArrayList();
		s_departmentDatasLeft = new ArrayList();
		s_departmentDatasRight = new ArrayList();
		s_departmentDatas = HealthManager.getInstance().getDepartmentList();
		for (int i = 0; i < s_departmentDatas.size(); i++) { // 该循环用于侧列表左边选项

			S_DepartmentData d = (S_DepartmentData) s_departmentDatas.get(i);
			if (d.ParentID == 0) {
				level_left.add(d.Name);
				s_departmentDatasLeft.add(d);
			}
		}
		final AskDialogAdapter adapter = new AskDialogAdapter(this, level_left, true);
		
		lv_left.setAdapter(adapter);
		
		//按当前选中的科室显示右侧列表
		lvLeftLintener(adapter,HealthManager.getInstance().medicalCount);
		
		lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				lvLeftLintener(adapter, position);

				// Runs after lvLeftLintener; the picked right-hand item is cleared only when a
				// different left entry is chosen.
				if(temp!=position){
					//当用户点击另一个科室后重新置位 -1
					HealthManager.getInstance().physicalProjectId = -1;
				}
				temp = position;
				
			}
			
		});
		
		lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				S_DepartmentData d = (S_DepartmentData) s_departmentDatasRight.get(position);
				if (d != null) {

					ID = d.CategoryId;
					// Both branches reset DiseaseController's guanzhu results and set its page to
					// 1 before navigating; the requestEnd branch also copies the id, name and
					// Intro into HospitalDataCache.
					if(mIntentID == AppConstants.requestStart){
						StatisticsManager.getInstance().sendClickStat(
								Statistical.STATISTICAL_APPEVENT.getCode(), 196626, "");
						DiseaseController.getInstance().setCurrentId(ID);
						DiseaseController.getInstance().setRequestUrl("/DataCenter/Disease/_search");
						DiseaseController.getInstance().setSelectedName(d.Name);
						DiseaseController.getInstance().getGuanzhuResults().clear();
						DiseaseController.getInstance().guanzhuPage = 1;
						PageNavigator.startPage(DisByDepartment.this, PageEnum.KeShiSearchActivity);
					}
					if (mIntentID == AppConstants.requestEnd) {
						StatisticsManager.getInstance().sendClickStat(
								Statistical.STATISTICAL_APPEVENT.getCode(), 196626, "");
						HospitalDataCache.getInstance().setDepartmentId(ID);
						HospitalDataCache.getInstance().setDepartmentName(d.Name);
						HospitalDataCache.getInstance().setDepartmentIntro(d.Intro);
						DiseaseController.getInstance().setCurrentId(ID);
						DiseaseController.getInstance().getGuanzhuResults().clear();
						DiseaseController.getInstance().guanzhuPage = 1;
						DiseaseController.getInstance().setRequestUrl("/DataCenter/Disease/_search");
						PageEnum pageEnum = PageEnum.DepartmentDiscover;
						PageNavigator.startPage(DisByDepartment.this, pageEnum);
					}
					// Stores the tapped right position, then notifies the adapter so it redraws
					// with the new value.
					HealthManager.getInstance().physicalProjectId = position;
					adapterRight.notifyDataSetChanged();
				}
				
			}
			
		});

	}

}
