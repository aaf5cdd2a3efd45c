/*
 * Two-pane browser for all diseases: the left list holds disease departments, and the right list
 * holds the diseases of the selected department, fetched page by page. Requests go out as
 * RequestEvents, and results come back as AllDiseaseDeptUI and CategoryDiseaseUI events, each
 * handler reading what MedicineManager now holds. The selected department id and the page number
 * live in MedicineManager. Every path that starts a new department or a refresh clears its disease
 * list and sets categoryPage to 1 before requesting.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.CommonDiseaseAdapter;
import app.adapter.DepartmentAdapter;

import app.data.HealthManager;
import app.data.MedicineManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DiseaseDepartmentData;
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

@InjectView(R.layout.all_disease_frag_layout)
public class AllDiseaseFrag extends BaseFragment {
    PullToRefreshListView LV_allLeft;
    PullToRefreshListView LV_allRight;
    DepartmentAdapter allDiseaseLeftAdapter;
    CommonDiseaseAdapter diseaseAdapter;
    /**
     * Department items as last read from MedicineManager; indexes here match the adapter, not the
     * list view's positions.
     */
    List s_allDiseaseLefts=new ArrayList();
    List s_categoryDiseaseDatas=new ArrayList();

    @Override
    protected void onInitUI(View view) {
        LV_allLeft = (PullToRefreshListView) view.findViewById(R.id.LV_allLeft);
        LV_allRight = (PullToRefreshListView) view.findViewById(R.id.LV_allRight);
        initListener();
        initPullToRefresh();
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
        // Each time the tab is shown it starts over: cached category diseases are dropped, paging
        // resets, and departments are requested. Their arrival in turn loads the first
        // department's diseases.
        MedicineManager.getInstance().clearCategoryDiseases();
        MedicineManager.getInstance().categoryPage = 1;
        LoadDiseaseLeft();
    }

    final void LoadCategoryDisease(){
        // Requests the diseases for the department id and page currently set in MedicineManager.
        DispatchEvent(new RequestEvent(EventCode.CategoryDisease, URLLoadingState.FULL_LOADING));
    }
    private void LoadDiseaseLeft(){
        DispatchEvent(new RequestEvent(EventCode.AllDiseaseDept));
    }

    private void initListener() {
        LV_allLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedicineManager.getInstance().clearCategoryDiseases();
                // The list view's positions count its pull-to-refresh header row, so position 1 is
                // department index 0. The same offset is used to read the department id.
                allDiseaseLeftAdapter.selectedPosition = position - 1;
                allDiseaseLeftAdapter.notifyDataSetChanged();
                MedicineManager.getInstance().categoryPage = 1;
                MedicineManager.getInstance().setDiseaseCategoryId(((S_DiseaseDepartmentData) s_allDiseaseLefts.get(position - 1)).Id);
                LoadCategoryDisease();
                // Redraws the right list at once, before the new department's response arrives.
                diseaseAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initPullToRefresh() {
        // The right list pages in both directions: pulling down reloads page 1, and pulling up
        // requests the next page.
        LV_allRight.onRefreshComplete();
        LV_allRight.setScrollingWhileRefreshingEnabled(true);
        LV_allRight.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        LV_allRight.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        LV_allRight.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        LV_allRight.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        LV_allRight.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                MedicineManager.getInstance().clearCategoryDiseases();
                MedicineManager.getInstance().categoryPage = 1;
                // The refreshed list itself is drawn by the CategoryDiseaseUI handler once the
                // page-1 response arrives.
                LoadCategoryDisease();
                new QuickRefreshTask(LV_allRight).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // The next page is requested only while HealthManager reports more data. Otherwise
                // the footer shows a no-more-data label and SlowRefreshTask is run on the list.
                if (HealthManager.getInstance().noData == false) {
                    MedicineManager.getInstance().categoryPage++;
                    LoadCategoryDisease();
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(LV_allRight).execute();
                }
            }
        });

        // Departments come from one unpaged request, so pulling is disabled on the left list.
        LV_allLeft.setMode(PullToRefreshBase.Mode.DISABLED);
        LV_allLeft.onRefreshComplete();
        LV_allLeft.setScrollingWhileRefreshingEnabled(true);
        LV_allLeft.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        LV_allLeft.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        LV_allLeft.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        LV_allLeft.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        LV_allLeft.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(
                        getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                new QuickRefreshTask(LV_allLeft).execute();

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
                new SlowRefreshTask(LV_allLeft).execute();
            }
        });
    }

    @InjectEvent(EventCode.AllDiseaseDeptUI)
    public void AllDiseaseLeft(CodedEvent event) {
        // Rebuilds the department adapter from scratch on every response and preselects the first
        // department, so it relies on at least one department being returned.
        s_allDiseaseLefts = MedicineManager.getInstance().getDiseaseDepartments();
        allDiseaseLeftAdapter = new DepartmentAdapter(getActivity());
        allDiseaseLeftAdapter.setItems(s_allDiseaseLefts);
        LV_allLeft.setAdapter(allDiseaseLeftAdapter);
        MedicineManager.getInstance().setDiseaseCategoryId(((S_DiseaseDepartmentData) s_allDiseaseLefts.get(0)).Id);//默认选中第一个分类
        LoadCategoryDisease();
    }

    @InjectEvent(EventCode.CategoryDiseaseUI)
    public void CategoryDisease(CodedEvent event) {
        s_categoryDiseaseDatas = MedicineManager.getInstance().getCategoryDiseases();

        // Paging is offered only when more than 15 diseases are held. For example, 10 items turns
        // both pulls off and 16 turns both on.
        if (s_categoryDiseaseDatas.size() > 15)
        {
            LV_allRight.setMode(PullToRefreshBase.Mode.BOTH);
        } else
        {
            LV_allRight.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // Page 1 or a missing adapter means a new list: a fresh adapter is built and bound, which
        // also returns the list to the top. For later pages the same adapter gets the full held
        // list, is notified, and the pull gesture is completed.
        if (diseaseAdapter == null || MedicineManager.getInstance().categoryPage <= 1)
        {
            diseaseAdapter = new CommonDiseaseAdapter(getActivity());
        }
        diseaseAdapter.setItems(s_categoryDiseaseDatas,false);
        if (MedicineManager.getInstance().categoryPage > 1)
        {
            diseaseAdapter.notifyDataSetChanged();
            LV_allRight.onRefreshComplete();
        } else
        {
            LV_allRight.setAdapter(diseaseAdapter);
        }
    }
}
