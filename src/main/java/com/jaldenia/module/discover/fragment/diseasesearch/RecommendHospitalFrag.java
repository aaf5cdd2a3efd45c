/*
 * Shows a pull-to-refresh list of recommended hospitals that is filled page by page. A load
 * dispatches a RequestEvent for the HospitalRecData code, with the paging and filter values read
 * from the shared HospitalDataCache singleton. The answer comes back as a HospitalRecDataUI event
 * to RecommendHospital, which reads the list from the same cache and switches between the list and
 * the empty view. The first load happens when the fragment becomes visible, and loadStage keeps it
 * from repeating until the view is destroyed. Pull-down restarts at page 1, and pull-up advances
 * the cached page index until the cache reports the end.
 */
package com.jaldenia.module.discover.fragment.diseasesearch;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.adapter.HospitalAdapter2;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HospitalRecListData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.HospitalRecDataHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.discover.fragment.hospitaldetails.HospitalDetailsFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.discover_recommend_hospital)
public class RecommendHospitalFrag extends BaseFragment {
    /**
     * Created in onInitEvent and passed to RemoveEvent in removeListener, so the same instance
     * must be kept for unregistering.
     */
    private HospitalRecDataHandler recommendHospitalListener;
    /**
     * 1 means no result has arrived since the view was created, so becoming visible triggers a
     * first load; RecommendHospital sets it to 2 and onDestroyView sets it back to 1.
     */
    private int loadStage = 1;
    private LinearLayout LLNull;
    private HospitalAdapter2 recommendHospitalAdapter;
    private List s_hospitalRecListDatas = new ArrayList();
    PullToRefreshListView LvRecHis;
    /**
     * Guards against opening several hospital pages at once: cleared by the first item click and
     * set again only in onPause, so clicks between those are ignored.
     */
    boolean IS_CLICK_HOS = true;

    @Override
    protected void onInitUI(View baseView) {
        LvRecHis = (PullToRefreshListView) baseView.findViewById(R.id.LvRecHis);
        LLNull = (LinearLayout) baseView.findViewById(R.id.LLNull);
        initListView();

    }

    @Override
    protected void onInitEvent() {
        recommendHospitalListener = new HospitalRecDataHandler(this);
    }

    @Override
    protected void onRequest() {

    }

    /**
     * Builds the query for the current page and dispatches it; the result reaches
     * RecommendHospital later through the HospitalRecDataUI event. The caller must set the page
     * index first, for example 1 from onVisible or pull-down, or 3 after two pull-ups from page 1.
     */
    final void LoadRecommendDoctor(URLLoadingState loadingState) {//推荐医院列表
        // The TreeMap keeps the parameter keys sorted, so they are iterated in key order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("keyword", "" + HospitalDataCache.getInstance().getAreaId());
        params.put("Page", "" + HospitalDataCache.getInstance().hospitalRecPageIndex);
        params.put("id", "" + HospitalDataCache.getInstance().getTypeId());
        params.put("listtype", "disease");
        // Each page holds ten entries.
        params.put("Size", "10");
        DispatchEvent(new RequestEvent(EventCode.HospitalRecData, "/DataCenter/hospital/_search", params, loadingState));

    }

    private void initListView() {
        // BOTH enables pull-down (refresh from page 1) and pull-up (next page); the two
        // loading-layout proxies below label the header and the footer separately.
        LvRecHis.setMode(PullToRefreshBase.Mode.BOTH);
        LvRecHis.onRefreshComplete();
        LvRecHis.setScrollingWhileRefreshingEnabled(false);
        LvRecHis.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        LvRecHis.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        LvRecHis.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        LvRecHis.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        LvRecHis.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Resetting to page 1 makes RecommendHospital build a new adapter and attach it,
                // replacing the rows that were shown.
                HospitalDataCache.getInstance().hospitalRecPageIndex = 1;
                LoadRecommendDoctor(URLLoadingState.NO_SHOW);
                new QuickRefreshTask(LvRecHis).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // hospitalRecEnded is kept in the cache; once it is set, pull-up sends no request,
                // changes the footer label and starts SlowRefreshTask on the list instead.
                if (!HospitalDataCache.getInstance().hospitalRecEnded) {
                    // The index is advanced before the request so that the query carries the next
                    // page number, e.g. 2 becomes 3.
                    HospitalDataCache.getInstance().hospitalRecPageIndex++;
                    LoadRecommendDoctor(URLLoadingState.NO_SHOW);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel("无数据可加载");
                    new SlowRefreshTask(LvRecHis).execute();
                }

            }
        });

        LvRecHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (IS_CLICK_HOS) {
                    // Asks AppManager to finish any HospitalDetailsFragmentActivity before the
                    // hospital page is started.
                    AppManager.getAppManager().finishActivity(HospitalDetailsFragmentActivity.class);
                    // position - 1 is used because the pull-to-refresh list counts its header as
                    // position 0, so tapping the first hospital gives position 1 and cache index
                    // 0.
                    S_HospitalRecListData hospitalRecListData = (S_HospitalRecListData) HospitalDataCache.getInstance().getHospitalRecList().get(position - 1);
                    if (hospitalRecListData != null) {
                        // The chosen hospital's id and name are stored in the shared cache rather
                        // than passed along with the page start.
                        HospitalDataCache.getInstance().setHospitalId(hospitalRecListData.Id);
                        HospitalDataCache.getInstance().setHospitalName(hospitalRecListData.Name);
                        PageNavigator.startPage(getActivity(), PageEnum.HospitalDiscover);
                    }
                    IS_CLICK_HOS = false;
                }
            }
        });
    }

    @InjectEvent(EventCode.HospitalRecDataUI)
    public void RecommendHospital(CodedEvent e) {
        // Marks the first load as done so that later visibility changes do not reload page 1.
        loadStage = 2;
        s_hospitalRecListDatas = HospitalDataCache.getInstance().getHospitalRecList();
        // An empty cached list hides the list and shows LLNull; the refresh indicator and the
        // loading display are still ended on this path as well.
        if (s_hospitalRecListDatas.size() == 0) {
            LLNull.setVisibility(View.VISIBLE);
            LvRecHis.setVisibility(View.GONE);
            LvRecHis.onRefreshComplete();
            hideLoading(4);
        } else {
            LLNull.setVisibility(View.GONE);
            LvRecHis.setVisibility(View.VISIBLE);
            // A new adapter is made on the first result or for page 1; for later pages the
            // attached adapter is kept and only notified, so the list is not given a new adapter.
            if (recommendHospitalAdapter == null || HospitalDataCache.getInstance().hospitalRecPageIndex <= 1)
                recommendHospitalAdapter = new HospitalAdapter2(getActivity());
            if (HospitalDataCache.getInstance().hospitalRecPageIndex > 1) {
                recommendHospitalAdapter.notifyDataSetChanged();
            } else {
                LvRecHis.setAdapter(recommendHospitalAdapter);
            }
            LvRecHis.onRefreshComplete();
            hideLoading(4);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint is read after super has stored the new value, so it matches
        // isVisibleToUser.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadStage = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Re-enables item clicks when the fragment pauses, for example after the hospital page has
        // opened over it.
        IS_CLICK_HOS = true;
    }

    @Override
    public void removeListener() {
        super.removeListener();
        RemoveEvent(recommendHospitalListener);
    }

    private void onVisible() {
        if (loadStage == 1) {
            HospitalDataCache.getInstance().hospitalRecPageIndex = 1;
            LoadRecommendDoctor(URLLoadingState.FULL_LOADING);
        }
    }

    private void onInvisible() {

    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloads page 1 only while loadStage is 1; once a result has arrived, a reload does
        // nothing here.
        onVisible();
    }

}
