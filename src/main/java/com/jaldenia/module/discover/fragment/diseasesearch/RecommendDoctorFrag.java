/*
 * Shows the doctors recommended for the cached disease type and area as a pull-to-refresh list,
 * ten per request. The first page loads only when the fragment becomes visible while loadStep is
 * 1. The request goes out as a RequestEvent, and the answer arrives as a DocRecListDataUI event;
 * RecommendDoctor handles it by reading the list back from HospitalDataCache. Pulling down
 * restarts at page 1, and pulling up moves to the next page until the cache marks the list ended.
 * Tapping a doctor stores that doctor's id and name in HealthManager and opens the information
 * page.
 */
package com.jaldenia.module.discover.fragment.diseasesearch;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

/**
 *  疾病查询－推荐医生
 */

@InjectView(R.layout.discover_recommend_doctor)
public class RecommendDoctorFrag extends BaseFragment  {

	PullToRefreshListView LvRecDoc;

	private DoctorListAdapter recommedDoctorAdapter;
	private DocRecListDataHandler recommentDoctorListener;

	private LinearLayout LLNull;

	/**
	 * 1 means no result has arrived for the current view, and 2 means one has. onDestroyView sets
	 * it back to 1, so a recreated view loads again when shown.
	 */
	private int loadStep = 1;

	/**
	 * Allows one doctor tap to open a page; it is cleared on that tap and set again in onPause.
	 */
	boolean IS_CLICK_DOC=true;
	/**
	 * The keyword parameter carries the area id from HospitalDataCache. Page is the shared cache
	 * counter, and the size is fixed at 10.
	 */
	final void LoadRecommendDoctor(URLLoadingState uls) {
		Map map = new TreeMap();
		map.put("keyword", HospitalDataCache.getInstance().getAreaId() + "");
		map.put("Page", HospitalDataCache.getInstance().docRecPageIndex + "");
		map.put("id", HospitalDataCache.getInstance().getTypeId() + "");// 根据科室类型
																		// 获取推荐医生
		map.put("listtype", "disease");
		map.put("Size", "10");
		// The reply is not returned here; it comes later through the DocRecListDataUI event
		// handled by RecommendDoctor.
		DispatchEvent(new RequestEvent(EventCode.DocRecListData, "/DataCenter/doctor/_search", map, uls));
	}

	@Override
	protected void onRequest() {

	}

	@Override
	protected void onInitUI(View view) {
		LvRecDoc = (PullToRefreshListView) view.findViewById(R.id.LvRecDoc);
		LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
		initListView();
	}

	private void initListView() {
		LvRecDoc.setMode(PullToRefreshBase.Mode.BOTH);
		LvRecDoc.onRefreshComplete();
		LvRecDoc.setScrollingWhileRefreshingEnabled(true);
		// 设置下拉刷新文本
		LvRecDoc.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		LvRecDoc.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		// 设置上拉刷新文本
		LvRecDoc.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		LvRecDoc.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

		LvRecDoc.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Pulling down always restarts from the first page, which makes RecommendDoctor
				// build a new adapter.
				HospitalDataCache.getInstance().docRecPageIndex = 1;
				LoadRecommendDoctor(URLLoadingState.NO_SHOW);
				new QuickRefreshTask(LvRecDoc).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// docRecEnded lives in the shared cache. While it is false, each pull-up asks for
				// the next page; once it is true, the footer shows a no-more-data label instead of
				// sending a request.
				if (!HospitalDataCache.getInstance().docRecEnded) {
					HospitalDataCache.getInstance().docRecPageIndex++;
					LoadRecommendDoctor(URLLoadingState.NO_SHOW);
				} else {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载");
					new SlowRefreshTask(LvRecDoc).execute();
				}
			}
		});

		LvRecDoc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				if(IS_CLICK_DOC){
					// 点击医生的情况下
					AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);
					// List positions are one ahead of the cached list, so position 1 reads cached
					// index 0.
					S_DocRecListData recommendedDoctor = (S_DocRecListData) HospitalDataCache.getInstance().getDocRecList().get(position - 1);
					if (null != recommendedDoctor) {
						HealthManager.getInstance().setDoctorId(recommendedDoctor.Id);
						HealthManager.getInstance().setDoctorName(recommendedDoctor.Name);
						PageNavigator.startPage(getActivity(), PageEnum.InformationFragment);
					}
					// Cleared even when the cached entry is null, so later taps are ignored until
					// the next onPause.
					IS_CLICK_DOC=false;
				}
		}
		});
	}

	@InjectEvent(EventCode.DocRecListDataUI)
	public void RecommendDoctor(CodedEvent evt) {
		// Marks a result as received, so onVisible and onReload stop requesting the first page.
		loadStep = 2;
		// An empty cached list hides the list and shows the LLNull view instead.
		if (HospitalDataCache.getInstance().getDocRecList().size() == 0) {
			LvRecDoc.setVisibility(View.GONE);
			LLNull.setVisibility(View.VISIBLE);
		} else {
			LvRecDoc.setVisibility(View.VISIBLE);
			LLNull.setVisibility(View.GONE);
			// A new adapter is built when none exists yet or when showing page 1, so a refresh
			// does not reuse the old adapter. The whole cached list is then passed in on every
			// page.
			if (recommedDoctorAdapter == null || HospitalDataCache.getInstance().docRecPageIndex <= 1) {
				recommedDoctorAdapter = new DoctorListAdapter(getActivity());
			}
			recommedDoctorAdapter.setRecommendedDoctors(HospitalDataCache.getInstance().getDocRecList());
			// Page 1 attaches the adapter; later pages notify it. The pull-up refresh ends in both
			// cases.
			if (HospitalDataCache.getInstance().docRecPageIndex > 1) {
				recommedDoctorAdapter.notifyDataSetChanged();
			} else {
				LvRecDoc.setAdapter(recommedDoctorAdapter);
			}
			LvRecDoc.onRefreshComplete();
			hideLoading(4);
		}

	}

	private void onInvisible() {

	}

	private void onVisible() {
		// Loads only before the first result; later visibility changes reuse what is shown.
		if (loadStep == 1) {
			HospitalDataCache.getInstance().docRecPageIndex = 1;
			LoadRecommendDoctor(URLLoadingState.FULL_LOADING);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager calls this when its page changes, so the first load waits until the user
		// actually reaches this tab.
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		loadStep = 1;
	}

	@Override
	public void onReload() {
		super.onReload();
		// Reload retries the first page only while loadStep is still 1.
		onVisible();
	}

	@Override
	protected void onInitEvent() {
		// Creates the handler for the doctor list request; removeListener removes it again.
		recommentDoctorListener = new DocRecListDataHandler(this);
	}

	@Override
	public void removeListener() {
		super.removeListener();
		RemoveEvent(recommentDoctorListener);
	}

	@Override
	public void onShow() {
		super.onShow();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Re-enables doctor taps when the fragment pauses.
		IS_CLICK_DOC=true;
	}

}
