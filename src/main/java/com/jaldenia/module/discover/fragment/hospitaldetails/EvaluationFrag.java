/*
 * Shows a hospital's comment list in a pull-to-refresh list, paging through results held in the
 * shared HospitalDataCache singleton. onRequest and the two pull gestures build a query with
 * LoadClinicGuide and dispatch it as a RequestEvent. loadData runs on the NetfriendCommenUI event
 * and builds or updates the adapter from the cache. The page number lives in the cache's
 * schedulePageIndex: pull-down resets it to 1, and pull-up raises it by one until scheduleEnded is
 * set. onInitEvent creates the NetfriendCommentHandler, and removeListener takes it off again.
 */
package com.jaldenia.module.discover.fragment.hospitaldetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.adapter.CommentAdapter;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.NetfriendCommentHandler;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

//医院点评
@InjectView(R.layout.discover_hospital_netfriend)
public class EvaluationFrag extends BaseFragment {

    PullToRefreshListView Lvclinic;
    private NetfriendCommentHandler netFriendCommentListener;
    private CommentAdapter webCommentAdapter;
    private LinearLayout LLNull; //暂无数据

    @Override
    protected void onInitUI(View view) {
        Lvclinic = (PullToRefreshListView) view.findViewById(R.id.Lvclinic);
        LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
        initListView();
    }


    /**
     * Builds the query from the cache: the hospital id, source fixed at "1", the current
     * schedulePageIndex and 20 items per page. The TreeMap keeps keys sorted, so they iterate as
     * Page, Size, ids, source. isShowLoading is passed straight through: the first load uses
     * FULL_LOADING and the pull gestures use NO_SHOW.
     */
    final void LoadClinicGuide(URLLoadingState isShowLoading) {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("ids", HospitalDataCache.getInstance().getHospitalId() + "");
        params.put("source", "1");
        params.put("Page", HospitalDataCache.getInstance().schedulePageIndex + "");
        params.put("Size", "20");
        DispatchEvent(new RequestEvent(EventCode.NetfriendCommen,
                "/DataCenter/Comment/_search", params, isShowLoading));

    }


    @Override
    protected void onRequest() {
        LoadClinicGuide(URLLoadingState.FULL_LOADING);
    }

    private void initListView() {

        //设置刷新模式
        Lvclinic.setMode(PullToRefreshBase.Mode.BOTH);
        // Clears any refreshing state before the listeners are attached.
        Lvclinic.onRefreshComplete();
        Lvclinic.setScrollingWhileRefreshingEnabled(true);
        //定义下拉刷新的标签文字
        Lvclinic.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        Lvclinic.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.refreshing));

        //定义上拉刷新的标签文字
        Lvclinic.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        Lvclinic.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loading));

        //下拉刷新的监听
        Lvclinic.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // Pull-down restarts at page 1, so loadData later builds a new adapter and sets it
                // on the list instead of updating the old one.
                HospitalDataCache.getInstance().schedulePageIndex = 1;
                LoadClinicGuide(URLLoadingState.NO_SHOW);
                new QuickRefreshTask(Lvclinic).execute();
            }

            //上拉加载的监听
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // While more pages remain, the index goes up by one (1 to 2, then 3) before the
                // request, so LoadClinicGuide asks for the next page. loadData ends the refresh
                // for pages above 1.
                if (!HospitalDataCache.getInstance().scheduleEnded) {
                    HospitalDataCache.getInstance().schedulePageIndex += 1;
                    LoadClinicGuide(URLLoadingState.NO_SHOW);
                } else {
                    // At the end only the footer label changes and no request is sent.
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(Lvclinic).execute();
                }
            }
        });

    }

    @InjectEvent(EventCode.NetfriendCommenUI)
    public void loadData(CodedEvent e) {
        // An empty result hides the list and shows the no-data layout.
        if (HospitalDataCache.getInstance().getScheduleData().Count == 0) {
            Lvclinic.setVisibility(View.GONE);
            LLNull.setVisibility(View.VISIBLE);
        } else {
            // A first answer or page 1 gets a new adapter, and later pages reuse the attached one.
            // Each answer gives the adapter the cache's schedule list.
            if (webCommentAdapter == null || HospitalDataCache.getInstance().schedulePageIndex <= 1) {
                webCommentAdapter = new CommentAdapter(getActivity());
            }
            webCommentAdapter.setItems(HospitalDataCache.getInstance().getScheduleList());
            if (HospitalDataCache.getInstance().schedulePageIndex > 1) {
                webCommentAdapter.notifyDataSetChanged();
                Lvclinic.onRefreshComplete();
            } else {
                Lvclinic.setAdapter(webCommentAdapter);
            }
        }
    }


    @Override
    protected void onInitEvent() {
        netFriendCommentListener = new NetfriendCommentHandler(this);
    }

    @Override
    public void removeListener() {
        super.removeListener();
        // Removes the handler made in onInitEvent after the base class cleanup.
        RemoveEvent(netFriendCommentListener);
    }
}
