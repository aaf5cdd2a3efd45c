/*
 * Runs a two-pane browsing screen: the left list holds category names from a string array picked
 * by the controller's position key, and the right pull-to-refresh list shows diseases for the
 * selected category, 20 per page. Choosing a left item resets paging and dispatches a search
 * request; the result comes back as a DepartmentListpositionUI event to loadData, which appends
 * the controller's page of diseases. Pulling up asks for the next page until the controller's
 * hasNoDepartmentData flag is set. Selection and paging live in the HealthManager and
 * DiseaseController singletons: medicalCount is the left index, departmentPageIndex the current
 * page, physicalProjectId the tapped right row.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;
import app.adapter.SaosonOptionAdapter;

import app.data.HospitalDataCache;
import app.data.DiseaseController;
import app.data.HealthManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.IntValueEvent;
import com.jaldenia.event.DepartmentListPositionHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.threedepartment_list)
public class PosDepartmentList extends BaseControl {
	public DepartmentListPositionHandler posDepartmentList = null;
	protected String type = "position";
	@InjectView(R.id.lvDLeft)
	protected ListView lv_left;
	/**
	 * Rows shown on the right, accumulated across pages; cleared when a new left category is
	 * chosen and appended to in loadData.
	 */
	protected List saosonList = new ArrayList();
	protected String diseaseName = null;
	protected SaosonOptionAdapter adapterRight;
	@InjectView(R.id.lvDRight)
	protected PullToRefreshListView lv_right;
	protected List level_left;
	protected List level_right;
	protected List saoItemList;
	protected AskDialogAdapter adapter;
	@InjectView(R.id.edit_text)
    protected ClearEditText edit_text;
	protected String title = "";
	/**
	 * True only when the screen opened with key "disease"; it then decides where a right-list tap
	 * navigates even after the key is rewritten.
	 */
	boolean toDisease = false;

	@Override
	protected void onInitEvent() {
		posDepartmentList = new DepartmentListPositionHandler(this);
	}

	@Override
	protected void onInitUI() {
		String hintString = "";
		
		// Resets shared selection and paging so each open starts on the first category, page 1,
		// with no right row marked.
		HealthManager.getInstance().medicalCount = 0;
		HealthManager.getInstance().physicalProjectId = -1;
		DiseaseController.getInstance().departmentPageIndex = 1;
		DiseaseController.getInstance().hasNoDepartmentData = false;
		// In "disease" mode the stored key is switched to "pinyin" after it is read, so later
		// requests and stat branches see "pinyin" while toDisease keeps the disease navigation.
		if (DiseaseController.getInstance().getPositionKey() == "disease") {
			toDisease = true;
			title = "按疾病查找";
			hintString = "请输入医生姓名查找";
			DiseaseController.getInstance().setPositionKey("pinyin");
		} else if (DiseaseController.getInstance().getPositionKey() == "position") {
			toDisease = false;
			title = "按部位找";
			hintString = getResources().getString(R.string.disease_search);
		} else if (DiseaseController.getInstance().getPositionKey() == "crowd") {
			toDisease = false;
			title = "按人群找";
			hintString = getResources().getString(R.string.disease_search);
		} else if (DiseaseController.getInstance().getPositionKey() == "pinyin") {
			toDisease = false;
			title = "按拼音找";
			hintString = getResources().getString(R.string.disease_search);
		}
		
		edit_text.setHint(hintString);
		adapterRight = new SaosonOptionAdapter(this);
		lv_right.setAdapter(adapterRight);

		level_left = new ArrayList();
		level_right = new ArrayList();
		saoItemList = new ArrayList();
		String departmentArray[] = getResources().getStringArray(
				DiseaseController.getInstance().getPositionRes());
		if (level_left != null) {
			level_left.clear();
		}
		
		for (int i = 0; i < departmentArray.length; i++) {
			level_left.add(departmentArray[i]);
		}
		// medicalCount was set to 0 above, so this picks the first category; the guard maps a
		// negative count to 0.
		diseaseName = (String) level_left
				.get(HealthManager.getInstance().medicalCount >= 0 ? HealthManager.getInstance().medicalCount : 0);
		adapter = new AskDialogAdapter(this, level_left, true);
		lv_left.setAdapter(adapter);
		// Loads page 1 for the starting category right away, before the listeners below are
		// attached.
		lvLeftLintener(adapter, HealthManager.getInstance().medicalCount >= 0 ? HealthManager.getInstance().medicalCount : 0);
		lv_left.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int location, long id) {
				diseaseName = (String) level_left.get(location);
				// Clears the old rows and ends any running refresh before requesting the new
				// category, so the previous category's rows are not left on screen.
				saosonList.clear();
				adapterRight.notifyDataSetChanged();
				lv_right.onRefreshComplete();
				HealthManager.getInstance().physicalProjectId = -1;
				DiseaseController.getInstance().departmentPageIndex = 1;
				DiseaseController.getInstance().hasNoDepartmentData = false;
				lvLeftLintener(adapter, location);
			}
		});

		// Only pull-from-end (load more) is enabled here; loadData later switches the mode by row
		// count.
		lv_right.setMode(Mode.PULL_FROM_END);
		lv_right.onRefreshComplete();
		lv_right.setScrollingWhileRefreshingEnabled(false);
		lv_right.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		lv_right.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.release_to_refresh));
		lv_right.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		lv_right.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));

		lv_right.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				@SuppressWarnings("unused")
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 刷新操作
				lv_right.onRefreshComplete();
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				@SuppressWarnings("unused")
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// The page index is raised before the request is built; after page 1 is shown, the
				// first pull-up asks for Page=2 with the same listtype, keyword and Size 20.
				if (DiseaseController.getInstance().hasNoDepartmentData == false) {
					DiseaseController.getInstance().departmentPageIndex++;
					Map<String, String> mapParam = new TreeMap<String, String>();
					mapParam.put("listtype", DiseaseController.getInstance().getPositionKey());
					mapParam.put("keyword", diseaseName);
					mapParam.put("Size", "20");
					mapParam.put("id", "0");
					mapParam.put("Page", "" + DiseaseController.getInstance().departmentPageIndex);
					RequestEvent diseaseSearchEventRequest = new RequestEvent(
							EventCode.DepartmentListposition,
							"/DataCenter/Disease/_search", mapParam,
							URLLoadingState.NO_SHOW);
					DispatchEvent(diseaseSearchEventRequest);
				} else {
					// With no more data, shows this label and hands the list to QuickRefreshTask
					// instead of sending a request.
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new QuickRefreshTask(lv_right).execute();
				}
			}
		});
		lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int location, long id) {
				
				S_SaosonDiseaseData item = (S_SaosonDiseaseData) parent.getItemAtPosition(location);
				// Stores the tapped position minus one as the marked row, since positions in this
				// list count a leading header row.
				HealthManager.getInstance().physicalProjectId = location-1;
				adapterRight.notifyDataSetChanged();
				if (toDisease) {
					if (null == item) {
						return;
					}
					HospitalDataCache.getInstance().setTypeId(item.Id);
					HospitalDataCache.getInstance().setTitle(item.Name);
					PageNavigator.startPage(PosDepartmentList.this, PageEnum.DiscoverDiseaseSearch);
				} else {
					if (null != item) {
						DiseaseController.getInstance().setDiseaseId(item.Id);
						DiseaseController.getInstance().setSymptomName(item.Name);
						PageNavigator.startPage(PosDepartmentList.this, PageEnum.DiseaseDetailBaseActivity);
					}
				}

				// Sends one click-stat code per key, passed as is; "disease" sends none. Because
				// disease mode rewrote the key to "pinyin", its taps log the pinyin code.
				if (DiseaseController.getInstance().getPositionKey() == "disease") {

				} else if (DiseaseController.getInstance().getPositionKey() == "position") {
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),
							196627, "");
				} else if (DiseaseController.getInstance().getPositionKey() == "crowd") {
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),
							196629, "");
				} else if (DiseaseController.getInstance().getPositionKey() == "pinyin") {
					StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),
							196628, "");
				}
			}
		});

		// 用户输入框不可编辑，输入框点击后跳转至 搜索界面
		edit_text.setInputType( InputType.TYPE_NULL);
        edit_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                 AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
             	 PageNavigator.startPage(PosDepartmentList.this,  PageEnum.DiseaseSearchActivity);
				
			}
		});
	}

	@InjectEvent(value = (EventCode.DepartmentListpositionUI))
	public void loadData(IntValueEvent event) {
		// Appends the controller's diseases for the current page and category to the running list;
		// the adapter is only updated when the list is non-empty.
		saosonList.addAll(DiseaseController.getInstance().getDepartmentDiseases(DiseaseController.getInstance().departmentPageIndex, diseaseName));
		if (saosonList.size() > 0) {
			adapterRight.setItems(saosonList);
			adapterRight.notifyDataSetChanged();
		}

		// Compares the total accumulated rows, not the page size: 13 rows after page 1 disables
		// pull-up, while 20 keeps it on. A later short page leaves pull-up enabled, and the
		// hasNoDepartmentData check then stops further requests.
		if (saosonList.size() < 20) {
			lv_right.setMode(Mode.DISABLED);
		} else {
			lv_right.setMode(Mode.PULL_FROM_END);
		}
		lv_right.onRefreshComplete();
	}

	/**
	 * Sends the search request for the current diseaseName and page, then stores the position as
	 * medicalCount and the controller's tab index and redraws the left adapter so it can mark the
	 * selection. Callers set diseaseName and reset departmentPageIndex first; the position only
	 * feeds the selection state, not the request, and negative values clamp to 0.
	 */
	public void lvLeftLintener(AskDialogAdapter askAdapter, int position) {
		if (position < 0)
			position = 0;

		// TreeMap keeps the request parameters in key order.
		Map<String, String> mapParam = new TreeMap<String, String>();
		mapParam.put("listtype", DiseaseController.getInstance().getPositionKey());
		mapParam.put("keyword", diseaseName);
		mapParam.put("id", "0");
		mapParam.put("Size", "20");
		mapParam.put("Page", "" + DiseaseController.getInstance().departmentPageIndex);

		RequestEvent diseaseSearchEventRequest = new RequestEvent(
				EventCode.DepartmentListposition,
				"/DataCenter/Disease/_search", mapParam,
				URLLoadingState.FULL_LOADING);
		DispatchEvent(diseaseSearchEventRequest);

		HealthManager.getInstance().medicalCount = position;
		DiseaseController.getInstance().setTabIndex(position);
		askAdapter.notifyDataSetChanged();
	}

	@Override
	public void onReload() {
		super.onReload();
		// Re-requests the remembered left category using whatever departmentPageIndex currently
		// holds.
		lvLeftLintener(adapter, HealthManager.getInstance().medicalCount >= 0 ? HealthManager.getInstance().medicalCount : 0);
	}

	@Override
	protected void onRequest() {
		// Applies the title chosen by key in onInitUI.
		setTitle(title);
	}

	@Override
	public void refreshUI() {

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
