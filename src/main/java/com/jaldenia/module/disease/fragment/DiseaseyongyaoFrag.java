/*
 * Shows the drug list for the disease held by DiseaseController in a pull-to-refresh list, and
 * pages through it on pull-up. onShow dispatches a full-loading request under
 * EventCode.DiseaseyongyaoFrag. loadData, bound to DiseaseyongyaoFragUI, fills the adapter from
 * the controller's getSymptomArticleList and decides whether pull-up stays available. Pull-up
 * raises the controller's medicinePage and sends the same request code without a loading display,
 * and an empty list shows a message in tvNull. Tapping a row stores the drug id and name in
 * MedicineManager and opens the drug detail page.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DiseaseMedicineAdapter;

import app.data.DiseaseController;
import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseMedicineData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@InjectView(R.layout.self_sick_yongyao)
public class DiseaseyongyaoFrag extends BaseFragment {
	/**
	 * Created once in initListView and reused, so loadData swaps its items instead of building a
	 * new adapter.
	 */
	private DiseaseMedicineAdapter diseaseYongyaoAdapter;
	private TextView tvNull;

	private LinearLayout other_layout;
	/**
	 * Package-private and assigned in onInitUI; initListView and loadData both dereference it, so
	 * onInitUI has to run before any DiseaseyongyaoFragUI event is handled.
	 */
	PullToRefreshListView disease_lastTwo_ListView;

	private void initListView() {
		// Pull-up is enabled at the start, and loadData later turns it off when fewer than 20
		// drugs are held.
		disease_lastTwo_ListView.setMode(Mode.PULL_FROM_END);
		disease_lastTwo_ListView.onRefreshComplete();

		disease_lastTwo_ListView.setScrollingWhileRefreshingEnabled(false);
		// In this library getLoadingLayoutProxy(true, false) addresses the header (pull-down)
		// layout and (false, true) the footer, so the first two labels belong to pull-down and the
		// last two to pull-up.
		disease_lastTwo_ListView.getLoadingLayoutProxy(true, false).
        setRefreshingLabel(getString(R.string.refreshing));
		disease_lastTwo_ListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		disease_lastTwo_ListView.getLoadingLayoutProxy(false, true).
        setRefreshingLabel(getString(R.string.loading));
		disease_lastTwo_ListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

		disease_lastTwo_ListView.setOnItemClickListener(new ItemClickListener());

		disease_lastTwo_ListView.setOnRefreshListener(new OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase arg0) {
				DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        // Pull-down does not reload any data; QuickRefreshTask is handed the list so that it can
        // end the refreshing state.
        QuickRefreshTask nuo = new QuickRefreshTask(disease_lastTwo_ListView);
        nuo.execute();


			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase pulln) {
				DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// When the controller reports more can be loaded, the page index is increased and
				// a paging request is dispatched; DiseaseController loads that page for its current
				// disease. Otherwise the footer label is changed and SlowRefreshTask ends the refresh.
				if (DiseaseController.getInstance().needsReload) {
					DiseaseController.getInstance().medicinePage++;
          // NO_SHOW keeps the loading display hidden while paging, unlike the FULL_LOADING request
          // sent by onShow.
          RequestEvent event = new RequestEvent(EventCode.DiseaseyongyaoFrag, URLLoadingState.NO_SHOW);
					DispatchEvent(event);
				} else {
					pulln.getLoadingLayoutProxy(false, true).
                        setRefreshingLabel("无数据可加载！");
					SlowRefreshTask th = new SlowRefreshTask(disease_lastTwo_ListView);
					th.execute();
				}

			}

		});
		diseaseYongyaoAdapter = new DiseaseMedicineAdapter(getActivity());

		if (disease_lastTwo_ListView != null) {
			disease_lastTwo_ListView.setAdapter(diseaseYongyaoAdapter);
		}

	}

	/**
	 * A non-static inner class, so it can reach the fragment's getActivity().
	 */
	class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// Items that come back null are ignored. The drug id and name are stored in MedicineManager
			// before the detail page is started.
			S_DiseaseMedicineData model = (S_DiseaseMedicineData) arg0.getItemAtPosition(arg2);
			if (model != null) {
				MedicineManager.getInstance().setMedicineId(model.Id); // 保存id
				MedicineManager.getInstance().setSearchKey(model.Name);
				PageNavigator.startPage(getActivity(), PageEnum.DrugDetailAct);
			}
		}
	}

	@InjectEvent(EventCode.DiseaseyongyaoFragUI)
	public void loadData(CodedEvent event) {
		// emptyLayout is inherited from BaseFragment, and other_layout is shown exactly when
		// emptyLayout is not visible, so the two are never shown together.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			other_layout.setVisibility(View.GONE);
		} else {
			other_layout.setVisibility(View.VISIBLE);
		}

		// For an empty list the message names the disease through getSymptomName, pull-up is
		// turned off and the adapter keeps whatever items it already held.
		if (DiseaseController.getInstance().getSymptomArticleList().size() < 1){
			tvNull.setText("暂无" + DiseaseController.getInstance().getSymptomName() + "用药");
			tvNull.setVisibility(View.VISIBLE);
			// 没药就不到拉
			disease_lastTwo_ListView.setMode(Mode.DISABLED);
		} else {
			// Twenty is the cutoff: 15 drugs disable pull-up, while 20 or more keep PULL_FROM_END
			// so another page can be asked for. A short list is treated as the last page.
			if(DiseaseController.getInstance().getSymptomArticleList().size() < 20){
				disease_lastTwo_ListView.setMode(Mode.DISABLED);
			} else{
				disease_lastTwo_ListView.setMode(Mode.PULL_FROM_END);
			}

			tvNull.setVisibility(View.GONE);
			diseaseYongyaoAdapter.setItems(DiseaseController.getInstance().getSymptomArticleList());
			diseaseYongyaoAdapter.notifyDataSetChanged();
			// Ends the refreshing state that a pull-up started, so the footer spinner stops once
			// the new page is shown.
			disease_lastTwo_ListView.onRefreshComplete();
		}
	}

	@Override
	protected void onInitEvent() {

	}


	@Override
	protected void onInitUI(View root) {
		disease_lastTwo_ListView = (PullToRefreshListView)
        root.findViewById(R.id.disease_lastTwo_ListView);

		tvNull = (TextView) root.findViewById(R.id.tvNull);
		other_layout = (LinearLayout) root.findViewById(R.id.other_layout);
		initListView();
	}

	@Override
	protected void onRequest() {
	}


	@Override
	public void onShow() {
		// FULL_LOADING asks for the full loading display each time the fragment is shown;
		// medicinePage is not reset here.
		RequestEvent event = new RequestEvent(EventCode.DiseaseyongyaoFrag, URLLoadingState.FULL_LOADING);
		DispatchEvent(event);
	}

}
