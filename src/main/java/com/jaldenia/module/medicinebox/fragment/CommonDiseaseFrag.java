/*
 * Lists common diseases from MedicineManager in a single pull-to-refresh list. The adapter is
 * bound once the view exists, using whatever the manager already holds. Each onShow then clears
 * that cache and requests a fresh list, and the CommonDiseaseUI handler rebinds the adapter when
 * the response arrives. Loading happens in one request with no paging.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;

import app.adapter.CommonDiseaseAdapter;

import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.common_disease_frag)
public class CommonDiseaseFrag extends BaseFragment {
    private CommonDiseaseAdapter diseaseAdapter;
    PullToRefreshListView disease_list;
    private List s_categoryDiseaseDatas = new ArrayList();


    @Override
    protected void onInitUI(View view) {
        disease_list = (PullToRefreshListView) view.findViewById(R.id.disease_list);
        // This first bind shows the manager's current contents until the fresh response arrives.
        diseaseAdapter = new CommonDiseaseAdapter(getActivity());
        if (diseaseAdapter != null) {
            updateCommonDiseaseUI();
        }
        initListView();
    }

    @Override
    protected void onInitEvent() {

    }

    @Override
    protected void onRequest() {

    }

    @Override
    public void onShow() {
        super.onShow();
        // Drops the cached list before requesting a new one, so every showing of the tab reloads.
        MedicineManager.getInstance().clearCommonDiseases();
        DispatchEvent(new RequestEvent(EventCode.CommonDisease
                , URLLoadingState.FULL_LOADING));
    }

    private void initListView() {
        // Only pulling from the end is enabled, and that gesture never loads more: it sets the
        // footer label to a no-more-data message and runs SlowRefreshTask.
        disease_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        disease_list.onRefreshComplete();
        disease_list.setScrollingWhileRefreshingEnabled(true);
        disease_list.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        disease_list.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        disease_list.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        disease_list.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));


        disease_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                new QuickRefreshTask(disease_list).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                new SlowRefreshTask(disease_list).execute();
            }
        });
    }

    /**
     * Rereads the manager's list and rebinds the adapter. Calling setAdapter on every update also
     * returns the list to its first item.
     */
    private void updateCommonDiseaseUI() {
        s_categoryDiseaseDatas = MedicineManager.getInstance().getCommonDiseases();
        diseaseAdapter.setItems(s_categoryDiseaseDatas, false);
        disease_list.setAdapter(diseaseAdapter);
    }

    @InjectEvent(EventCode.CommonDiseaseUI)
    public void CommonDisease11(CodedEvent event) {
        if (s_categoryDiseaseDatas == null) {
            s_categoryDiseaseDatas = MedicineManager.getInstance().getCommonDiseases();
        }
        // Whatever the field held, updateCommonDiseaseUI replaces it with a fresh read from the
        // manager.
        updateCommonDiseaseUI();
    }
}
