/*
 * Lists questions tied to the current disease, loaded page by page. onShow and list pulls set the
 * shared HealthManager page and call LoadCategoryQuestion, which dispatches a search request. When
 * the CategoryQuestionUI event arrives, loadData reads HealthManager.categoryQuestionList and
 * either installs a fresh adapter for page 1 or refreshes the existing one for later pages.
 * Tapping a row opens AskDialogueActivity for that question.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.QuestionAdapter2;

import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_CategoryQuestionData;
import com.jaldenia.event.CategoryQuestionHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.disease_layout_wenda)
public class DiseaseWendaFrag extends BaseFragment {

	private QuestionAdapter2 adapter;
	PullToRefreshListView wendaList;
	private LinearLayout LLNull;
	/**
	 * Created in onInitEvent and removed in removeListener, so those two calls must stay paired.
	 */
	private CategoryQuestionHandler categoryQuestionListener;

	@Override
	protected void onInitEvent() {
		categoryQuestionListener = new CategoryQuestionHandler(this);
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void removeListener() {
		super.removeListener();
		RemoveEvent(categoryQuestionListener);
	}

	/**
	 * Resets noData and records the department id in the shared HealthManager before each request.
	 * The TreeMap keeps the post keys sorted. With page 2 and id 15, the request carries Page=2,
	 * listtype=disease, Size=10 and ID=15.
	 */
	final void LoadCategoryQuestion(int ID, URLLoadingState state) {
		HealthManager.getInstance().noData = false;
		HealthManager.getInstance().categoryCached = true;
		HealthManager.getInstance().departmentId = ID;
		Map<String, String> postParams = new TreeMap<String, String>();
		postParams.put("Page", "" + HealthManager.getInstance().page);
		postParams.put("listtype", "disease");
		postParams.put("Size", "10");
		postParams.put("ID", "" + ID);
		DispatchEvent(new RequestEvent(EventCode.CategoryQuestion, "/ask/question/_search", postParams, state));
	}

	@Override
	protected void onInitUI(View layout) {
		wendaList = (PullToRefreshListView) layout.findViewById(R.id.wendaList);
		LLNull = (LinearLayout) layout.findViewById(R.id.LLNull);
		initListView();// 设置listView以及滚动事件
	}

	@InjectEvent(EventCode.CategoryQuestionUI)
	public void loadData(CodedEvent e) {
		// An empty list swaps the list for the LLNull placeholder, whatever the page.
		if (HealthManager.getInstance().categoryQuestionList.size() == 0) {
			LLNull.setVisibility(View.VISIBLE);
			wendaList.setVisibility(View.GONE);
		} else {
			LLNull.setVisibility(View.GONE);
			wendaList.setVisibility(View.VISIBLE);
			// Page 1 always gets a new adapter set on the list, which drops the old rows. Later
			// pages keep the adapter, notify it and end the pull-up spinner. For example, page 1
			// sets a fresh adapter, while page 3 calls notifyDataSetChanged on the adapter made
			// for page 1.
			if (adapter == null || HealthManager.getInstance().page < 2)
				adapter = new QuestionAdapter2(getActivity(), 1);
			if (HealthManager.getInstance().page > 1) {
				adapter.notifyDataSetChanged();
				wendaList.onRefreshComplete();
			}
			else {
				wendaList.setAdapter(adapter);
			}
		}

	}

	private void initListView() {

		// Only pulling from the bottom is enabled, and that pull drives the page-by-page load
		// below.
		wendaList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		wendaList.onRefreshComplete();
		wendaList.setScrollingWhileRefreshingEnabled(true);
		wendaList.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		wendaList.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		wendaList.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		wendaList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		wendaList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				// Restarts at page 1 without a loading overlay, and QuickRefreshTask is given the
				// list view.
				HealthManager.getInstance().page = 1;
				LoadCategoryQuestion(DiseaseController.getInstance().getDiseaseId(), URLLoadingState.NO_SHOW);
				new QuickRefreshTask(wendaList).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
				// Every LoadCategoryQuestion call resets noData, so this branch runs only if
				// noData was set true after the latest request. The page then stays unchanged, and
				// a fixed no-more-data label is shown instead of a new request.
				if (!HealthManager.getInstance().noData) {
					HealthManager.getInstance().page++;
					LoadCategoryQuestion(DiseaseController.getInstance().getDiseaseId(), URLLoadingState.NO_SHOW);
				} else {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(wendaList).execute();
				}
			}

		});

		wendaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (HealthManager.getInstance().getDoctorQuestion() != null) {
					// 如果含有历史纪录的话，清除历史对话框
					AppManager.getAppManager().finishActivity(AskDialogueActivity.class);
				}
				// Positions count the list's leading header row, so one is subtracted to index
				// categoryQuestionList.
				S_CategoryQuestionData item = HealthManager.getInstance().categoryQuestionList.get(position - 1);
				Intent intent = new Intent(getActivity(), AskDialogueActivity.class);
				Bundle bundle = new Bundle();
				// 设置参数，在AskDialogueActivity 接收intent值
				bundle.putInt("ID", item.QuestionId);
				bundle.putString("Source", "ask");
				bundle.putInt("doctorId", item.DoctorId);
				intent.putExtras(bundle);
				startActivity(intent);
				ActivityAnimator.getInstance(getActivity()).slideInFromRight();
			}

		});
	}

	@Override
	public void onShow() {
		// Each time the tab is shown, the list restarts at page 1 with the full loading display.
		HealthManager.getInstance().page = 1;
		LoadCategoryQuestion(DiseaseController.getInstance().getDiseaseId(), URLLoadingState.FULL_LOADING);
	}
}
