/*
 * Shows a paged list of disease articles for the current medicine in a pull-to-refresh list, with
 * its paging state held on the MedicineManager singleton. onRequest dispatches a DrugzixunFrag
 * request, and the DrugzixunFragUI event runs loadData, which appends page 0 once (guarded by the
 * shared firstPage flag) and rebinds the adapter. Pulling up advances the shared articlePage
 * counter and appends that page, then either notifies the adapter or ends with a fixed message.
 * Tapping an item stores its title on ArticleManager and opens a web page with its Id.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.DiseaseArticleAdapter3;

import app.data.ArticleManager;
import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseArticleData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

@InjectView(R.layout.self_sick_zixun)
public class DrugActicleFrag extends BaseFragment {

	/**
	 * Bound in onInitUI and null until then, which is why loadData checks it before use.
	 */
	PullToRefreshListView zixun_ListView;
	private DiseaseArticleAdapter3 zixunewenzhangAdapter;
	private boolean firstLoad = true;

	private void initListView() {
		zixunewenzhangAdapter = new DiseaseArticleAdapter3(getActivity());
		// Only pulling from the end is enabled, so the pull-up load-more path below is the gesture
		// in use.
		zixun_ListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Clears any leftover refreshing state before the list is configured.
		zixun_ListView.onRefreshComplete();
		zixun_ListView.setScrollingWhileRefreshingEnabled(false);
		// A proxy for (true, false) covers the start (header) loading layout, and one for (false,
		// true) covers the end (footer) one.
		zixun_ListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		zixun_ListView.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.release_to_refresh));
		zixun_ListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		zixun_ListView.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.release_to_load));
		zixun_ListView.setAdapter(zixunewenzhangAdapter);
		zixun_ListView.setOnItemClickListener(new ItemClickListener());
		zixun_ListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(getActivity(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						new QuickRefreshTask(zixun_ListView).execute();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								getActivity(), System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// The counter lives on the singleton and is advanced before the fetch, so
						// each pull asks for the page after the last one requested.
						++MedicineManager.getInstance().articlePage;
						List<S_DiseaseArticleData> intro = MedicineManager.getInstance().getDiseasesOfCategory(MedicineManager.getInstance().articlePage);
						MedicineManager.getInstance().addIntros(intro);
						// An empty page changes the footer label to a fixed message and ends the
						// pull through SlowRefreshTask, and the counter stays advanced.
						if (intro.size() == 0) 
						{
							refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
							new SlowRefreshTask(zixun_ListView).execute();
						}
						else
						{
							// When new items arrive, the adapter is notified and the pull ends at
							// once.
							zixunewenzhangAdapter.notifyDataSetChanged();
							zixun_ListView.onRefreshComplete();
						}
					}
				});
	}

	@InjectEvent(EventCode.DrugzixunFragUI)
	public void loadData(CodedEvent event) {
		// firstPage lets page 0 be appended only once, and it is cleared right after whatever the
		// branch, so later events do not append it again.
		if (MedicineManager.getInstance().firstPage) {
			MedicineManager.getInstance().addIntros(
					MedicineManager.getInstance().getDiseasesOfCategory(0));

		}
		MedicineManager.getInstance().firstPage = false;
		// Checks the whole accumulated intro list, not only the page just fetched.
		if (MedicineManager.getInstance().getIntroList().size() < 1) {
			hideLoading(3);
		} else {
			hideLoading(4);

			if (zixun_ListView != null) {

				// Setting the adapter again rebinds the list to the data just added.
				zixun_ListView.setAdapter(zixunewenzhangAdapter);
			}
		}

	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI(View view) {
		zixun_ListView = (PullToRefreshListView) view
				.findViewById(R.id.zixun_ListView);
		initListView();

	}

	@Override
	public void onShow() {

	}

	@Override
	protected void onRequest() {

		MedicineManager.getInstance().getMedicineId();
		DispatchEvent(new RequestEvent(EventCode.DrugzixunFrag,
				URLLoadingState.FULL_LOADING));

	}

	class ItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Returns early when the tapped position yields no article.
			S_DiseaseArticleData wz = (S_DiseaseArticleData) parent
					.getItemAtPosition(position);
			if(wz==null){
				return;
			}
			// The title is stored on ArticleManager because startPageWithId passes only the Id.
			ArticleManager.getInstance().setPageTitle(wz.Title);
			PageNavigator.startPageWithId(getActivity(),
					PageEnum.MainWebLoadDataActivity, wz.Id);
		}
	}

}
