/*
 * Shows a paged, pull-to-refresh list of hospitals recommended for the area and department held in
 * the HospitalDataCache singleton. The first time the fragment becomes visible, or reloads before
 * any result has arrived, it resets the cache's page index to 1 and dispatches a search request.
 * Pulling down starts again from page 1, and pulling up moves to the next page unless the cache's
 * end flag is set. Results come back through the HospitalRecDataUI event handler, which marks the
 * fragment loaded and then either shows the empty placeholder or attaches or refreshes the
 * adapter. Tapping a row stores that hospital's id and name in the cache and opens the hospital
 * page; a flag that onPause re-arms allows one tap at a time.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

/*
 *@notes 科室（医院推荐）
 */
@InjectView(R.layout.discover_recommend_hospital)
public class RecommendHospitalFrag extends BaseFragment {

    // 1: not loaded yet, 2: loaded
    private int loadState = 1;
    
    /**
     * Builds a sorted parameter map: the area id as keyword, the cache's current page index, the
     * department id, a fixed list type and a page size of 10. It then dispatches the
     * HospitalRecData request. Callers must set hospitalRecPageIndex before calling, because the
     * value is read here. The result arrives later through RecommendHosptal1, not as a return
     * value.
     */
    final void LoadRecommendDoctor(URLLoadingState urlLoadingState)
    {

        Map<String, String> param = new TreeMap<String, String>();

        param.put("keyword", HospitalDataCache.getInstance().getAreaId() + "");
        param.put("Page", HospitalDataCache.getInstance().hospitalRecPageIndex + "");                   
        param.put("id", HospitalDataCache.getInstance().getDepartmentId() +"");
        param.put("listtype", "category");
        param.put("Size", "10");
        DispatchEvent(new RequestEvent(EventCode.HospitalRecData, "/DataCenter/hospital/_search", param, urlLoadingState));
    }

    /**
     * Visibility is read back through getUserVisibleHint after super has stored it, and the
     * matching hook is chosen from that value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
       
        if(getUserVisibleHint()){
            onVisible();
        }else{
            onInvisible();
        }
    }
    
    private void onInvisible() {
        
    }

   
    private void onVisible(){
        
        // loadState turns to 2 when the first result arrives and this class never sets it back to
        // 1. After that, showing or reloading the page does not fetch again, and only a pull-down
        // refresh does.
        if(loadState == 1){
            // The page index sits in a shared cache, so it is reset here to make the first request
            // fetch page 1 rather than whatever page was last loaded.
            HospitalDataCache.getInstance().hospitalRecPageIndex = 1;
            LoadRecommendDoctor(URLLoadingState.FULL_LOADING);
        }
    }

    /**
     * onReload goes through the same loadState check, so a reload refetches only while no result
     * has arrived.
     */
    @Override
    public void onReload() {
        super.onReload();
        
        onVisible();
    }

    PullToRefreshListView LvRecHis;
    private LinearLayout LLNull;

    @Override
    protected void onInitUI(View contentView) {
        LvRecHis = (PullToRefreshListView) contentView
                .findViewById(R.id.LvRecHis);

        LLNull = (LinearLayout) contentView.findViewById(R.id.LLNull);
        
        initListView();
    }
      
    @Override
    protected void onRequest() {
       
    }


    private void initListView() {
        // pull_refresh_list

        LvRecHis.setMode(PullToRefreshBase.Mode.BOTH);
        // Any refreshing state on the list is cleared before the labels and listener are set up.
        LvRecHis.onRefreshComplete();
        LvRecHis.setScrollingWhileRefreshingEnabled(true);
        // In getLoadingLayoutProxy, (true, false) selects the pull-down header and (false, true)
        // selects the pull-up footer, so each end gets its own labels.
        LvRecHis.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing));
        LvRecHis.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_to_refresh));
        LvRecHis.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        LvRecHis.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));

        LvRecHis.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Pulling down restarts at page 1 and loads without the full loading view, so
                // RecommendHosptal1 builds a fresh adapter.
                HospitalDataCache.getInstance().hospitalRecPageIndex =1;

                LoadRecommendDoctor(URLLoadingState.NO_SHOW);

                new QuickRefreshTask(LvRecHis).execute();

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // While the cache's end flag is clear, the page index goes up by one before
                // loading; for example, page 2 becomes 3. Once the flag is set, the footer label
                // is changed and no request is sent.
                if (!HospitalDataCache.getInstance().hospitalRecEnded) {
                    HospitalDataCache.getInstance().hospitalRecPageIndex = HospitalDataCache
                            .getInstance().hospitalRecPageIndex + 1;

                    LoadRecommendDoctor(URLLoadingState.NO_SHOW);

                } else {
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel("\u65e0\u6570\u636e\u53ef\u52a0\u8f7d");
                    new SlowRefreshTask(LvRecHis).execute();
                }

            }
        });
        LvRecHis.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView rv, View view, int pos,
                    long id) {
                
                // The flag stops a second tap from opening the page again until onPause sets it
                // back to true.
                if(IS_GO_HOSPITAL == true){
                    // Any open hospital details activity is closed before the new hospital page is
                    // started.
                    AppManager.getAppManager().finishActivity(HospitalDetailsFragmentActivity.class);
                    // The pull-to-refresh header takes row 0, so the row at pos maps to list index
                    // pos - 1; for example, the first hospital is tapped at pos 1 and read from
                    // index 0.
                    S_HospitalRecListData consult = (S_HospitalRecListData) HospitalDataCache.getInstance()
                            .getHospitalRecList().get(pos - 1);

                    if (consult != null) {
                        HospitalDataCache.getInstance().setHospitalId(consult.Id);
                        HospitalDataCache.getInstance().setHospitalName(consult.Name);
                        PageNavigator.startPage(getActivity(), PageEnum.HospitalDiscover);
                    }
                    IS_GO_HOSPITAL = false;
                  }
                  
            }
        });
    }

    /**
     * 删除所有事件的监听
     */
    @Override
    public void removeListener() {
        // Unregisters the handler created in onInitEvent, as well as whatever the base class
        // removes.
        super.removeListener();
        RemoveEvent(recommendHospitalListener);

    }
    
    private HospitalRecDataHandler recommendHospitalListener;
    private HospitalAdapter2 recommendHospitalAdapter;
    
    /**
     * Marks the fragment loaded even when the list is empty, so an empty result also stops the
     * automatic first load from running again.
     */
    @InjectEvent(EventCode.HospitalRecDataUI)
    public void RecommendHosptal1(CodedEvent e)
    {
        loadState = 2;
     
        hideLoading(4);
        if (HospitalDataCache.getInstance().getHospitalRecList().size() == 0) {          
            
            LLNull.setVisibility(View.VISIBLE);
            LvRecHis.setVisibility(View.GONE);
        } else {
            
            // A new adapter is made when none exists or the page index is 1 or below. Page 1
            // attaches it to the list. For a later page, such as 2, the existing adapter is
            // notified and the pull-up refresh indicator is closed.
            if (recommendHospitalAdapter == null || HospitalDataCache.getInstance().hospitalRecPageIndex <= 1)
                recommendHospitalAdapter = new HospitalAdapter2(getActivity());
            if (HospitalDataCache.getInstance().hospitalRecPageIndex > 1) {
                recommendHospitalAdapter.notifyDataSetChanged();
                LvRecHis.onRefreshComplete();
            } else {
                LvRecHis.setAdapter(recommendHospitalAdapter);
            
            }
        }
       
    }  

    @Override
    protected void onInitEvent() {
        // Creates the handler that removeListener later unregisters.
        recommendHospitalListener = new HospitalRecDataHandler(this);
    }
     
    boolean IS_GO_HOSPITAL = true;
    
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen re-arms the row-tap flag, so a tap works again on return.
        IS_GO_HOSPITAL = true;
    }
    
}
