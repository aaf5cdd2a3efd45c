/*
 * Shows a pull-to-refresh grid of symptoms related to one symptom id, fed from the shared
 * DiseaseController singleton. onShow dispatches a loading event carrying sysmptomId, and the
 * reply arrives as a SymptomAnalysisFragUI event handled by loadData. loadData either shows an
 * empty message built from the cached symptom detail or hands the controller's search results to
 * the adapter. Pulling up advances the controller's page counter and sends the same event, unless
 * hasGuanzhu is set. Tapping an item clears three controller collections, stores the item's Name
 * as the list keyword and opens the symptom detail page with its Id.
 */
package com.jaldenia.module.disease.SymptomFrag;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import app.adapter.SymptomAnalysisAdapter;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SymptomContentData;
import com.jaldenia.VO.S_symIntroductionData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.ValueLoadingEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * 症状分析
 */
@InjectView(R.layout.symptom_fenxi)
public class SymptomAnalysisFrag extends BaseFragment {

	private int mIntentID;

	private SymptomAnalysisAdapter symptomAnalysisAdapter;

	PullToRefreshGridView disease_Analysis_GridView;

	private TextView tvNull;

	/**
	 * Symptom id sent with every load event and used as the detail-cache key in loadData; it is
	 * set through SetmIntentID.
	 */
	int sysmptomId;

	public void SetmIntentID(int mIntentID) {
		this.sysmptomId = mIntentID;
	}

	public void getmIntentID(int mIntentID) {
		this.mIntentID = mIntentID;
	}

	@Override
	protected void onInitUI(final View view) {
		disease_Analysis_GridView = (PullToRefreshGridView) view.findViewById(R.id.disease_Analysis_GridView);
		tvNull = (TextView) view.findViewById(R.id.tvNull);

		// The id is passed by value here, so a SetmIntentID call made after onInitUI does not
		// reach the adapter.
		symptomAnalysisAdapter = new SymptomAnalysisAdapter(getActivity(),sysmptomId);

		initListView();
	}

	private void initListView() {
		// Only the pull-from-end gesture is enabled, so in practice only onPullUpToRefresh is
		// reached by the user.
		disease_Analysis_GridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		disease_Analysis_GridView.onRefreshComplete();
		disease_Analysis_GridView.setScrollingWhileRefreshingEnabled(false);

		// The flags select the header proxy (true, false) or the footer proxy (false, true), each
		// with its own labels.
		disease_Analysis_GridView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		disease_Analysis_GridView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		disease_Analysis_GridView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		disease_Analysis_GridView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

		disease_Analysis_GridView.setAdapter(symptomAnalysisAdapter);

		disease_Analysis_GridView.setOnItemClickListener(new ItemClickListener());
		disease_Analysis_GridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 刷新
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				new QuickRefreshTask(disease_Analysis_GridView).execute();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
				// 加载更多
				DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				// While hasGuanzhu is false, the page counter is increased before dispatch so the
				// loader sees the next page. Otherwise no request is sent: the footer shows the
				// no-data label and SlowRefreshTask runs on the grid.
				if (!DiseaseController.getInstance().hasGuanzhu) {
					DiseaseController.getInstance().symptomAnalysePage++;
					DispatchEvent(new ValueLoadingEvent(EventCode.SymptomAnalysisFrag, sysmptomId, URLLoadingState.NO_SHOW));
				} else {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(disease_Analysis_GridView).execute();
				}

			}
		});

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			S_symIntroductionData temp = (S_symIntroductionData) parent.getItemAtPosition(position);

			// These collections are emptied before navigation so the detail page starts without
			// another symptom's data. The keyword becomes that page's title, read in
			// SymptomDetailBaseActivity.onInitUI.
			DiseaseController.getInstance().getGuanzhuList().clear();
			DiseaseController.getInstance().getSearchResults().clear();
			DiseaseController.getInstance().getSymptomDetailCache().clear();
			DiseaseController.getInstance().setListKeyword(temp.Name);

			PageNavigator.startPageWithId(SymptomAnalysisFrag.this.getActivity(), PageEnum.SymptomDetailBaseActivity, temp.Id);

		}
	}

	@InjectEvent(EventCode.SymptomAnalysisFragUI)
	public void loadData(CodedEvent event) {
		// The empty branch needs three things: no search results, a non-empty detail cache, and an
		// entry for sysmptomId. For example, with 0 results and a cached entry named X, the text
		// reads "暂无X类似症状鉴别" and pulling is disabled. With 0 results and no cached entry, the else
		// branch hands an empty list to the adapter.
		if (DiseaseController.getInstance().getSearchResults().size() < 1 && DiseaseController.getInstance().getSymptomDetailCache().size() > 0
				&& DiseaseController.getInstance().getSymptomDetailCache().get(sysmptomId) != null) {
			S_SymptomContentData data = DiseaseController.getInstance().getSymptomDetailCache().get(sysmptomId);
			String title = data.Name;
			tvNull.setText("暂无" + title + "类似症状鉴别");
			tvNull.setVisibility(View.VISIBLE);
			disease_Analysis_GridView.setMode(PullToRefreshBase.Mode.DISABLED);
		} else {
			tvNull.setVisibility(View.GONE);
			symptomAnalysisAdapter.setItems(DiseaseController.getInstance().getSearchResults());
			symptomAnalysisAdapter.notifyDataSetChanged();
			// Ends the footer spinner left running by a pull-up load.
			disease_Analysis_GridView.onRefreshComplete();
		}
	}

	@Override
	public void onShow() {
		// Runs each time the fragment is shown, asking for a full-loading request; the answer
		// comes back through loadData.
		DispatchEvent(new ValueLoadingEvent(EventCode.SymptomAnalysisFrag, sysmptomId, URLLoadingState.FULL_LOADING));
	}

	@Override
	protected void onRequest() {
	}

	@Override
	protected void onInitEvent() {

	}
}
