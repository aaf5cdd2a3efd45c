/*
 * Lists articles for one symptom id in a list whose pull gestures are disabled. onShow dispatches
 * a loading event with sysmptomId, and the SymptowenzhangUI reply is handled by loadData. loadData
 * refills the controller's zixun results from page 0 and attaches a new adapter over them. Tapping
 * an article stores its Title as the page title and opens the web page with its Id.
 */
package com.jaldenia.module.disease.SymptomFrag;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.DiseaseArticleAdapter;

import app.data.ArticleManager;
import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseArticleData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.ValueLoadingEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@InjectView(R.layout.self_sick_zixun)
public class SymptowenzhangFrag extends BaseFragment {

	/**
	 * Null until the first loadData, so initListView may attach a null adapter that loadData later
	 * replaces.
	 */
	private DiseaseArticleAdapter zixunewenzhangAdapter;

	PullToRefreshListView zixun_ListView;

	private int sysmptomId;

	public void SetmIntentID(int mIntentID) {
		this.sysmptomId = mIntentID;
	}

	@Override
	protected void onInitUI(final View view) {
		zixun_ListView = (PullToRefreshListView) view.findViewById(R.id.zixun_ListView);

		initListView();

	}

	private void initListView() {
		// With mode DISABLED, the refresh listener registered below is not triggered by pulling.
		zixun_ListView.setMode(PullToRefreshBase.Mode.DISABLED);

		zixun_ListView.onRefreshComplete();
		zixun_ListView.setScrollingWhileRefreshingEnabled(false);

		zixun_ListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		zixun_ListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		zixun_ListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		zixun_ListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

		zixun_ListView.setAdapter(zixunewenzhangAdapter);

		zixun_ListView.setOnItemClickListener(new ItemClickListener());
		zixun_ListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 刷新
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				new QuickRefreshTask(zixun_ListView).execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 加载更多
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				// The counter is advanced before fetching, so the first call asks for index 1. The
				// fetched items go to addGuanzhuList.
				DiseaseController.getInstance().symptomIndex++;
				List<S_DiseaseArticleData> tempResults = DiseaseController.getInstance().getSymptomArticles(DiseaseController.getInstance().symptomIndex);

				DiseaseController.getInstance().addGuanzhuList(tempResults);

				// getSymptomArticles must return a list, since a null return would throw here. An
				// empty list shows the no-data label and runs SlowRefreshTask; onRefreshComplete
				// runs in both cases.
				if (tempResults.size() == 0) {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(zixun_ListView).execute();
				}

				zixun_ListView.onRefreshComplete();
			}
		});

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			S_DiseaseArticleData data = (S_DiseaseArticleData) parent.getItemAtPosition(position);
			// Rows for which getItemAtPosition returns null are ignored.
			if (data != null) {
				ArticleManager.getInstance().setPageTitle(data.Title);

				PageNavigator.startPageWithId(SymptowenzhangFrag.this.getActivity(), PageEnum.MainWebLoadDataActivity, data.Id);

			}
		}

	}

	@InjectEvent(EventCode.SymptowenzhangUI)
	public void loadData(CodedEvent event) {

		// Every event replaces the results with page 0 and builds a new adapter over getZixunResults.
		DiseaseController.getInstance().getZixunResults().clear();
		DiseaseController.getInstance().addZixunResults(DiseaseController.getInstance().getSymptomArticlePages(0));

		zixunewenzhangAdapter = new DiseaseArticleAdapter(DiseaseController.getInstance().getZixunResults(), getActivity(), sysmptomId);

		// If the event arrives before onInitUI, the list is still null; initListView then attaches
		// this adapter from the field.
		if (zixun_ListView != null) {
			zixun_ListView.setAdapter(zixunewenzhangAdapter);
		}
	}
	
	@Override
	protected void onRequest() {
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	public void onShow() {
		// Runs on every show, so each visit reloads and rebuilds the list from page 0.
		DispatchEvent(new ValueLoadingEvent(EventCode.Symptowenzhang, sysmptomId, URLLoadingState.FULL_LOADING));
	}
}
