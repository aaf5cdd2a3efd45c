/*
 * Loads a department's recommended doctors page by page and opens a doctor's information page on
 * tap. LoadRecommendDoctor builds the search request from HospitalDataCache (hospital name,
 * department id and page index) and dispatches it. The DocRecListDataUI event then runs
 * RecommendDoctor1, which shows either the empty placeholder or the list. The first load fires
 * when the fragment becomes visible or reloads while loadStage is still 1. Afterwards, pull-down
 * restarts at page 1 and pull-up advances the page until docRecEnded is set. The
 * DocRecListDataHandler created in onInitEvent is removed in removeListener.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;

import app.adapter.DoctorListAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DocRecListData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DocRecListDataHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.discover_recommend_doctor)
public class RecommendDoctorFrag extends BaseFragment {
	PullToRefreshListView LvRecDoc;
	private DoctorListAdapter recommedDoctorAdapter;
	private DocRecListDataHandler recommentDoctorListener;

	private LinearLayout LLNull;
	/**
	 * This is 1 until the first DocRecListDataUI answer and 2 afterwards; only stage 1 lets
	 * onVisible load.
	 */
	private int loadStage = 1;

	/**
	 * Tap guard that is cleared after a tap and set again in onPause, so repeated taps cannot open
	 * the information page twice.
	 */
	boolean IS_GO_DOCTOR = true;

	final void LoadRecommendDoctor(URLLoadingState isShow) {
		// The TreeMap keeps the parameters in key order. Every value is sent as a String, and the
		// page size is fixed at 10.
		Map<String, String> paramContent = new TreeMap<String, String>();// 参数
		paramContent.put("keyword", "" + HospitalDataCache.getInstance().getHospitalName());// 关键字
		paramContent.put("Page", "" + HospitalDataCache.getInstance().docRecPageIndex);
		paramContent.put("id", "" + HospitalDataCache.getInstance().getDepartmentId());// 科室id
		paramContent.put("listtype", "category");
		paramContent.put("Size", "" + 10);// 每页的数据
		DispatchEvent(new RequestEvent(EventCode.DocRecListData, "/DataCenter/doctor/_search", paramContent, isShow));
	}

	private void initListView() {
		recommedDoctorAdapter = new DoctorListAdapter(getActivity());

		LvRecDoc.setMode(Mode.BOTH);
		LvRecDoc.onRefreshComplete();
		LvRecDoc.setScrollingWhileRefreshingEnabled(true);
		// 下拉的状态提示
		LvRecDoc.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		LvRecDoc.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		// 上拉的状态提示
		LvRecDoc.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		LvRecDoc.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		LvRecDoc.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				CharSequence label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down always restarts at page 1. Its answer takes the setAdapter branch in
				// RecommendDoctor1, which does not call onRefreshComplete, and QuickRefreshTask is
				// started right here alongside the request.
				HospitalDataCache.getInstance().docRecPageIndex = 1;
				LoadRecommendDoctor(URLLoadingState.NO_SHOW);
				new QuickRefreshTask(LvRecDoc).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				CharSequence label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				// When docRecEnded is set, no request is sent, so no answer completes the pull;
				// SlowRefreshTask gets the list after the end-of-data label is shown. Otherwise
				// the index goes, for example, from 2 to 3 before the request.
				if (!HospitalDataCache.getInstance().docRecEnded) {
					HospitalDataCache.getInstance().docRecPageIndex++;
					LoadRecommendDoctor(URLLoadingState.NO_SHOW);
				} else {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载");

					new SlowRefreshTask(LvRecDoc).execute();
				}

			}

		});
		LvRecDoc.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (IS_GO_DOCTOR) {
					// Closes any open InformationFragmentActivity through AppManager before the
					// new one is started.
					AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);

					// Looks the doctor up in the cache list rather than the adapter, minus one for
					// the list's header row. The cache list must therefore still match the rows
					// shown.
					S_DocRecListData doctor = (S_DocRecListData) HospitalDataCache.getInstance().getDocRecList().get(position - 1);
					if (doctor != null) {
						HealthManager.getInstance().setDoctorId(doctor.Id);
						HealthManager.getInstance().setDoctorName(doctor.Name);
						PageNavigator.startPage(getActivity(), PageEnum.InformationFragment);
					}
					IS_GO_DOCTOR = false;
				}
			}
		});

	}

	private void onInvisible() {

	}

	private void onVisible() {
		// After the first answer sets loadStage to 2, becoming visible again or calling onReload
		// does not reload.
		if (loadStage == 1) {
			HospitalDataCache.getInstance().docRecPageIndex = 1;
			LoadRecommendDoctor(URLLoadingState.FULL_LOADING);
		}
	}

	@InjectEvent(EventCode.DocRecListDataUI)
	public void RecommendDoctor1(CodedEvent event) {
		hideLoading(View.INVISIBLE);
		loadStage = 2;
		// An empty list shows the LLNull placeholder and hides the list view.
		if (HospitalDataCache.getInstance().getDocRecList().size() == 0) {
			LLNull.setVisibility(View.VISIBLE);
			LvRecDoc.setVisibility(View.GONE);
		} else {
			LLNull.setVisibility(View.GONE);
			LvRecDoc.setVisibility(View.VISIBLE);
			recommedDoctorAdapter.setRecommendedDoctors(HospitalDataCache.getInstance().getDocRecList());
			// Pages past the first redraw the existing adapter and end the pull, while page 1 sets
			// the adapter again. For example, index 3 after two pull-ups takes the notify branch,
			// and index 1 after a pull-down takes setAdapter.
			if (HospitalDataCache.getInstance().docRecPageIndex > 1) {
				recommedDoctorAdapter.notifyDataSetChanged();
				LvRecDoc.onRefreshComplete();
			} else
				LvRecDoc.setAdapter(recommedDoctorAdapter);
		}
	}

	@Override
	protected void onInitEvent() {
		recommentDoctorListener = new DocRecListDataHandler(this);
	}

	@Override
	protected void onInitUI(View view) {
		LvRecDoc = (PullToRefreshListView) view.findViewById(R.id.LvRecDoc);
		LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
		initListView();
	}

	@Override
	public void onPause() {
		super.onPause();
		IS_GO_DOCTOR = true;
	}

	@Override
	public void onReload() {
		super.onReload();
		onVisible();
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void removeListener() {
		super.removeListener();
		RemoveEvent(recommentDoctorListener);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}
}
