/*
 * Shows followed diseases in a list that pages by pulling up. The adapter is notified when a
 * GuanzhuduSearchUI event arrives, but no items are given to it here. Pulling up raises
 * DiseaseController.guanzhuPage and dispatches a GuanzhuduSearch request unless isGuanzhuNoMore
 * reports the end. Tapping an item stores position minus one in HealthManager, redraws the
 * adapter, and puts the disease's id and name in DiseaseController before the detail page opens.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.FollowedDiseaseAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@InjectView(R.layout.guanzhudu_fragment)
public class GuanzhuSearchFrag extends BaseFragment {
	/**
	 * Looked up by id in onInitUI; it has no InjectView annotation.
	 */
	PullToRefreshListView guanzhuduListView;
	FollowedDiseaseAdapter guanZhuDuAdapter;

	@Override
	protected void onRequest() {
	}

	@InjectEvent(EventCode.GuanzhuduSearchUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI(View mView) {
		guanZhuDuAdapter = new FollowedDiseaseAdapter(getActivity());
		guanzhuduListView = (PullToRefreshListView) mView
				.findViewById(R.id.guanzhudu);
		guanzhuduListView.setAdapter(guanZhuDuAdapter);
		guanzhuduListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		guanzhuduListView.onRefreshComplete();
		guanzhuduListView.setScrollingWhileRefreshingEnabled(true);
		guanzhuduListView.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel(getString(R.string.refreshing));
		guanzhuduListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.refreshing));
		guanzhuduListView.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.loading));
		guanzhuduListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.loading));

		guanzhuduListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Items that come back null are ignored.
				S_SaosonDiseaseData s_saosonDiseaseData = (S_SaosonDiseaseData) parent
						.getItemAtPosition(position);
				if (s_saosonDiseaseData != null) {
					// For a tap at position 1 this stores 0. The adapter is redrawn right after
					// the index changes.
					HealthManager.getInstance().physicalProjectId = position - 1;
					guanZhuDuAdapter.notifyDataSetChanged();
					DiseaseController.getInstance().setDiseaseId(
							s_saosonDiseaseData.Id);
					DiseaseController.getInstance().setSymptomName(
							s_saosonDiseaseData.Name);
					PageNavigator.startPage(getActivity(),
							PageEnum.DiseaseDetailBaseActivity);
				}

			}

		});

		guanzhuduListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);

						// The counter is raised before the request is sent. The event itself
						// carries no page number, so this shared counter is the only page state
						// changed here.
						if (!DiseaseController.getInstance().isGuanzhuNoMore()) {
							DiseaseController.getInstance().guanzhuPage++;
							DispatchEvent(new RequestEvent(
									EventCode.GuanzhuduSearch,
									URLLoadingState.NO_SHOW));
						} else {
							// At the end of the data, no request is sent; the footer shows a
							// no-data label and the list goes to SlowRefreshTask.
							refreshView.getLoadingLayoutProxy(false, true)
									.setRefreshingLabel("无数据可加载");
							new SlowRefreshTask(guanzhuduListView).execute();
						}
					}
				});
	}

	/**
	 * Nothing is requested here: KeShiLookingActivity.onRequest loads the list, and the adapter
	 * keeps it while the tab is hidden.
	 */
	@Override
	public void onShow() {
	}

	/**
	 * Only redraws with the adapter's current data and ends any pull-up refresh in progress.
	 */
	public void refreshUI() {
		guanZhuDuAdapter.notifyDataSetChanged();
		guanzhuduListView.onRefreshComplete();
	}
}
