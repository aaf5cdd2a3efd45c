/*
 * Lists articles for the current disease and pages through them locally. onShow sends a
 * full-loading request with the disease id and a size of 120. The DiseasezixunFragUI event handled
 * by loadData appends page 0 from DiseaseController to its guanzhu list and shows that list
 * through a new adapter. Pull-up then reads the following pages from the controller and sends no
 * network request. A DiseasezixunFragEvent listener is made in onInitEvent and removed together
 * with the base listeners in removeListener, and tapping an article opens the web page for its id.
 */
package com.jaldenia.module.disease.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import app.adapter.DiseaseArticleAdapter2;

import app.data.ArticleManager;
import app.data.DiseaseController;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseArticleData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DiseasezixunFragEvent;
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

import java.util.List;

@InjectView(R.layout.self_sick_zixun)
public class DiseasezixunFrag extends BaseFragment {

	private DiseaseArticleAdapter2 zixunewenzhangAdapter;

	/**
	 * Held so that removeListener can pass the same instance it was built with in onInitEvent to
	 * RemoveEvent.
	 */
	private DiseasezixunFragEvent articleListener;

	PullToRefreshListView zixun_ListView;

	private void initListView() {
		// Pull is off until data arrives; loadData switches it to PULL_FROM_END.
		zixun_ListView.setMode(Mode.DISABLED);
		zixun_ListView.onRefreshComplete();

		zixun_ListView.setScrollingWhileRefreshingEnabled(false);
		zixun_ListView.getLoadingLayoutProxy(true, false).
        setRefreshingLabel(getString(R.string.refreshing));
		zixun_ListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		zixun_ListView.getLoadingLayoutProxy(false, true).
        setRefreshingLabel(getString(R.string.loading));
		zixun_ListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		zixun_ListView.setOnItemClickListener(new ItemClickListener());
	}

	@InjectEvent(EventCode.DiseasezixunFragUI)
	public void loadData(CodedEvent event) {
    zixun_ListView.setMode(Mode.PULL_FROM_END);


    // Each DiseasezixunFragUI event adds page 0 of the symptom articles to the list held in
    // DiseaseController. A new adapter is then built over that list.
    DiseaseController.getInstance().addGuanzhuList(DiseaseController.getInstance().getSymptomArticles(0));
    zixunewenzhangAdapter = new DiseaseArticleAdapter2(DiseaseController.getInstance().getGuanzhuList(), getActivity());

    // With no articles, hideLoading(3) is called and neither the adapter nor the refresh listener
    // is attached.
    if(DiseaseController.getInstance().getGuanzhuList().size() < 1){
      hideLoading(3);

    } else {
      hideLoading(4);
      if (zixun_ListView != null) {
        // The old adapter is detached first, then the list is bound to the freshly built one.
        zixun_ListView.setAdapter(null);
        zixun_ListView.setAdapter(zixunewenzhangAdapter);
      }
      // A new listener is set on each event that brings data, replacing the one set by an earlier
      // event.
      zixun_ListView.setOnRefreshListener(new OnRefreshListener2() {

        @Override
        public void onPullDownToRefresh(
            PullToRefreshBase arg0) {
          DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
          QuickRefreshTask th = new QuickRefreshTask(zixun_ListView);
          th.execute();
        }

        @Override
        public void onPullUpToRefresh(
            PullToRefreshBase arg0) {
          DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
          // Pull-up increases symptomIndex before reading that page from DiseaseController, so no new
          // request is sent. An empty page only changes the footer label, and SlowRefreshTask ends
          // the refresh either way.
          DiseaseController.getInstance().symptomIndex = DiseaseController.getInstance().symptomIndex + 1;
          // Starting from symptomIndex 0, the first pull-up reads page 1, the next reads page 2,
          // and so on; nothing in this class resets the index.
          List<S_DiseaseArticleData> list = DiseaseController.getInstance().getSymptomArticles(DiseaseController.getInstance().symptomIndex);
          DiseaseController.getInstance().addGuanzhuList(list);
          if(list.size() == 0){
            arg0.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
          }
          SlowRefreshTask nuo = new SlowRefreshTask(zixun_ListView);
          nuo.execute();
        }

      });
    }

	}

	class ItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// The title is stored in ArticleManager before the page is opened with the article id.
			S_DiseaseArticleData model = (S_DiseaseArticleData) arg0.getItemAtPosition(arg2);
			if (model != null) {
				ArticleManager.getInstance().setPageTitle(model.Title);
				PageNavigator.startPageWithId(getActivity(),
						PageEnum.MainWebLoadDataActivity, model.Id);
			}
		}
	}

	@Override
	protected void onInitEvent() {
		articleListener = new DiseasezixunFragEvent(this);
	}

	@Override
	public void removeListener() {
		super.removeListener();
		// Runs after super.removeListener, so the extra listener built in onInitEvent is detached
		// as well.
		RemoveEvent(articleListener);
	}


	@Override
	protected void onInitUI(View root) {
		zixun_ListView = (PullToRefreshListView)
        root.findViewById(R.id.zixun_ListView);
		initListView();
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void onShow() {
    int diseaseId = DiseaseController.getInstance().getDiseaseId();
		// The string array holds the values for the {0} and {1} placeholders in that order: the
		// controller's current disease id, and 120 as the size.
		RequestEvent event = new RequestEvent(EventCode.DiseasezixunFrag, "/DataCenter/Disease/_article/?id={0}&size={1}", new String[]{diseaseId + "", "120"}, URLLoadingState.FULL_LOADING);
    DispatchEvent(event);
	}

}
