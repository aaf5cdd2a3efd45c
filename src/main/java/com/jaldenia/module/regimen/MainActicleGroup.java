/*
 * Shows a pull-to-refresh list of regimen articles for the category held by ArticleSectionManager.
 * onRequest asks for the first page of 40 via an AcricleGroup event, and loadData appends the
 * cached page when AcricleGroupUI returns. Pulling down sends UpDataAcricleGroup, and loadUpData
 * overwrites the list's leading items with the refreshed ones. Pulling up calls loadMoreData,
 * which advances the page before requesting again. The list field and the page counter in
 * ArticleSectionManager are the shared state across these steps.
 */
package com.jaldenia.module.regimen;

import air.com.jaldenia.JaldeNia.R;

import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import app.adapter.RegimenArticleAdapter;
import app.data.ArticleManager;
import app.data.ArticleSectionManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_ArticleData;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 养生
 */
@InjectView(R.layout.regimen_acticle_group)
public class MainActicleGroup extends BaseControl {
	@InjectView(R.id.acticle_group_ListView)
	PullToRefreshListView zixun_ListView;
	private RegimenArticleAdapter acticleGroupAdapter;
	/**
	 * Grows with each page loadData appends; a pull-down refresh overwrites its leading entries
	 * instead of clearing it.
	 */
	private List list = new ArrayList();
	/**
	 * Cleared by the first loadMoreData that sends a request; after that, a short page no longer
	 * changes the pull mode.
	 */
	private boolean isfristLoad=true;//是否是第一次加载

	@Override
	protected void onInitUI() {
		acticleGroupAdapter = new RegimenArticleAdapter(MainActicleGroup.this);
			// BOTH enables pull-down refresh and pull-up loading until loadData narrows it.
			zixun_ListView.setMode(PullToRefreshBase.Mode.BOTH);
			zixun_ListView.onRefreshComplete();
			zixun_ListView.setScrollingWhileRefreshingEnabled(false);
			// The (true, false) proxy sets the header labels; the (false, true) proxy below sets
			// the footer labels.
			zixun_ListView.getLoadingLayoutProxy(true, false)
					.setRefreshingLabel(getString(R.string.refreshing));
			zixun_ListView.getLoadingLayoutProxy(true, false)
					.setReleaseLabel(getString(R.string.release_to_refresh));

			zixun_ListView.getLoadingLayoutProxy(false, true)
					.setRefreshingLabel(getString(R.string.loading));
			zixun_ListView.getLoadingLayoutProxy(false, true)
					.setReleaseLabel(getString(R.string.release_to_load));
			zixun_ListView.setAdapter(acticleGroupAdapter);
			zixun_ListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView) {
					String label = DateUtils.formatDateTime(MainActicleGroup.this,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					// Page size is reset to 40 before the refresh request; the reply arrives
					// through loadUpData.
					ArticleSectionManager.getInstance().setPageSize(40);
					DispatchEvent(new RequestEvent(EventCode.UpDataAcricleGroup,
							URLLoadingState.NO_SHOW));
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView) {
					String label = DateUtils.formatDateTime(MainActicleGroup.this,
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					// Requests the next page when more exist, then runs SlowRefreshTask on the
					// list view.
					loadMoreData();
					AsyncTask<Void, Void, Void> task = new SlowRefreshTask(
							zixun_ListView);
					task.execute();
				}
			});
			setTitle(ArticleSectionManager.getInstance().getTitle());
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onRequest() {
		ArticleSectionManager.getInstance().setPageSize(40);
		// First load shows full loading UI; the reply is handled by loadData.
		DispatchEvent(new RequestEvent(EventCode.AcricleGroup,
				URLLoadingState.FULL_LOADING));
	}

	@Override
	public void refreshUI() {

	}

	@InjectEvent(EventCode.AcricleGroupUI)
	public void loadData(final CodedEvent e) {
		int catId = ArticleSectionManager.getInstance().getCategoryId();
		int pages = ArticleSectionManager.getInstance().page;
		Map<Integer, Map<Integer, List<S_ArticleData>>> map = ArticleSectionManager.getInstance().getCategoryPages();
		// Pages are cached under catId, then under the key page plus catId; for example, catId 3
		// and page 2 give key 5. Nothing is added unless that page exists and is non-empty.
		if (map != null && map.get(catId) != null && map.get(catId).size() > 0 &&map.get(catId).get(pages+catId)!=null&&map.get(catId).get(pages+catId).size()>0) {
			// A first page under 40 items means no more pages, so pull-up is turned off. Later
			// short pages take the else branch and leave the mode as it is.
			if(map.get(catId).get(pages+catId).size()<40&& isfristLoad){
				zixun_ListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				acticleGroupAdapter.setLoadMore(true);
			}else{
				acticleGroupAdapter.setLoadMore(false);
			}
			list.addAll(map.get(catId).get(pages+catId));
			acticleGroupAdapter.setArticles(list);
			acticleGroupAdapter.notifyDataSetChanged();

		}
		// Runs even when nothing was added, so the refresh indicator always stops.
		zixun_ListView.onRefreshComplete();
	}

	/**
	 * Later pages use the first load's size 40, so that page n follows the 40 items already shown.
	 * The page number is advanced before the request. When hasMore is false, nothing is requested.
	 */
	final void loadMoreData() {
		if (ArticleSectionManager.getInstance().hasMore) {
			isfristLoad = false;
			ArticleSectionManager.getInstance().setPageSize(40);
			ArticleSectionManager.getInstance().page++;
			DispatchEvent(new RequestEvent(EventCode.AcricleGroup,
					URLLoadingState.NO_SHOW));
			acticleGroupAdapter.setLoadMore(false);
		} else {
			acticleGroupAdapter.setLoadMore(true);
		}
	}

	@InjectEvent(EventCode.UpDataAcricleGroupUI)
	public void loadUpData(final CodedEvent e) {
		int catId = ArticleSectionManager.getInstance().getCategoryId();
		Map<Integer, List<S_ArticleData>> extras = ArticleSectionManager.getInstance().getExtras();

		// Refreshed items are cached per category in extras, keyed by catId alone.
		if (extras != null && extras.get(catId) != null && extras.get(catId).size() > 0) {
			List<S_ArticleData> arList = extras.get(catId);
			if (arList != null) {
				for (int i = 0; i < arList.size(); i++) {

					// Replaces the first items in place. Refreshed items beyond the end of the
					// current list are appended.
					if (i < list.size()) {
						// For example, with 50 items shown and 40 refreshed, items 0 to 39 are
						// replaced and 40 to 49 stay; with 10 shown, 10 are replaced and 30
						// appended.
						list.set(i, arList.get(i));
					} else {
						list.add(arList.get(i));
					}
				}
				acticleGroupAdapter.setArticles(list);
				acticleGroupAdapter.notifyDataSetChanged();
			}
		}
		// Runs whether or not any refreshed items were applied.
		AsyncTask<Void, Void, Void> task = new QuickRefreshTask(
				zixun_ListView);
		task.execute();
	}

	/**item点击事件监听器*/
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Reading through the parent view lets the position count header rows the
			// pull-to-refresh list adds.
			Object object = parent.getItemAtPosition(position);

			if (object != null) {
				S_ArticleData affair = (S_ArticleData) object;
				// The title is stored in ArticleManager before the web page is started with the
				// article Id.
				ArticleManager.getInstance().setPageTitle(affair.Title);
				PageNavigator.startPageWithId(MainActicleGroup.this,
						PageEnum.MainWebLoadDataActivity, affair.Id);
			}
		}

	}
}
