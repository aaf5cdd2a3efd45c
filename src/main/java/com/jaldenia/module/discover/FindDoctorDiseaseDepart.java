/*
 * Runs a two-pane disease search: the left list holds the labels from R.array.pinyin, and picking
 * one makes it the keyword for a paged search request of 20 items per page, sent through
 * DispatchEvent. Results come back through loadData, which appends the page cached in DiseaseCache
 * to the right pull-to-refresh list. The page number and the end flag are shared through
 * DiseaseCache, and the left selection and the tapped result index through HealthManager. Pulling
 * up asks for the next page until the end flag is set. Tapping a result stores its id and name in
 * HospitalDataCache and opens the disease search page.
 */
package com.jaldenia.module.discover;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;
import app.adapter.SaosonOptionAdapter;

import app.data.DiseaseCache;
import app.data.HealthManager;
import app.data.HospitalDataCache;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DepartmentListEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.ClearEditText;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 疾病搜索模块
 */

@InjectView(R.layout.threedepartment_list)
public class FindDoctorDiseaseDepart extends BaseControl {

    @InjectView(R.id.edit_text)
    protected ClearEditText edit_text;
    @InjectView(R.id.lvDLeft)
    protected ListView lv_left;
    @InjectView(R.id.lvDRight)
    protected PullToRefreshListView lv_right;
    protected AskDialogAdapter adapter;// 左边adapter
    protected SaosonOptionAdapter adapterRight;// 右边adapter
    protected List level_left;// 左边title
    protected List level_right;// 右边title
    protected List saoItemList;
    /**
     * Created in onInitEvent with this screen passed in; it stays null until then.
     */
    public DepartmentListEvent findDoctorDepartmentListener = null;
    protected String type = "position";
    /**
     * Holds every page loaded for the current keyword; a new left selection clears it, and later
     * pages are appended to it.
     */
    protected List saosonList = new ArrayList();
    /**
     * The current keyword, sent as the "keyword" parameter of every page request and used to look
     * up the cached page in loadData.
     */
    protected String diseaseName = null;


    /**
     * Adds to the list rather than replacing it, so each page received is appended to the ones
     * already shown for the same keyword.
     */
    @InjectEvent(EventCode.FindDoctorpartmentListUI)
    public void loadData(CodedEvent e) {
        saosonList.addAll(DiseaseCache.getInstance().getCachedPage(DiseaseCache.getInstance().searchPage, diseaseName));
        if (saosonList.size() > 0) {
            adapterRight.setItems(saosonList);
            adapterRight.notifyDataSetChanged();
        }
        // The test uses the total accumulated size, not the size of the last page: a first page of
        // 13 items turns paging off, while 20 or more items leave pull-up enabled.
        if (saosonList.size() < 20) {
            lv_right.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            lv_right.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // Ends the spinner started by a pull-up, which waits for this result.
        lv_right.onRefreshComplete();
    }

    /**
     * Sends the search for the first page of the current keyword, then records the selection. A
     * negative position is stored as 0.
     */
    public void lvLeftLintener(AskDialogAdapter adapter, int position) {
        if (position < 0) {
            position = 0;
        }
        // A new keyword starts again at its first page and may page on.
        DiseaseCache.getInstance().searchPage = 1;
        DiseaseCache.getInstance().endReached = false;
        // TreeMap keeps the request parameters ordered by key.
        Map<String, String> parms = new TreeMap<String, String>();
        parms.put("listtype", "pinyin");
        parms.put("keyword", diseaseName);
        parms.put("id", "0");
        parms.put("Size", "20");
        parms.put("Page", "" + DiseaseCache.getInstance().searchPage);
        RequestEvent reqEvent = new RequestEvent(EventCode.FindDoctorpartmentList,
                "/DataCenter/Disease/_search",
                parms, URLLoadingState.FULL_LOADING);
        DispatchEvent(reqEvent);
        // Stores the left selection; onInitUI and onReload read it back and turn any negative
        // value into 0.
        HealthManager.getInstance().medicalCount = position;
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onRequest() {
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onInitEvent() {
        findDoctorDepartmentListener = new DepartmentListEvent(this);

    }

    @Override
    protected void onInitUI() {
        // Each UI setup starts again at the first label with no result selected.
        HealthManager.getInstance().medicalCount = 0;
        HealthManager.getInstance().physicalProjectId = -1;
        adapterRight = new SaosonOptionAdapter(this);
        lv_right.setAdapter(adapterRight);
        level_left = new ArrayList();
        level_right = new ArrayList();
        saoItemList = new ArrayList();

        String[] leftLabel = getResources().getStringArray(R.array.pinyin);

        if (level_left != null) {
            level_left.clear();
        }
        for (int i = 0; i < leftLabel.length; i++) {
            level_left.add(leftLabel[i]);
        }
        //初始化diseaseName
        diseaseName = (String) level_left.get(HealthManager.getInstance().medicalCount < 0 ? 0 : HealthManager.getInstance().medicalCount);


        //初始化左边listview
        adapter = new AskDialogAdapter(this, level_left, true);
        lv_left.setAdapter(adapter);

        //初始化右边listview

        lvLeftLintener(adapter, HealthManager.getInstance().medicalCount < 0 ? 0 : HealthManager.getInstance().medicalCount);

        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The keyword must be changed and the old results cleared before the request, or
                // page 1 of the new keyword would be appended to the previous keyword's list.
                diseaseName = (String) level_left.get(position);
                saosonList.clear();
                adapterRight.notifyDataSetChanged();
                lv_right.onRefreshComplete();
                HealthManager.getInstance().physicalProjectId = -1;
                lvLeftLintener(adapter, position);
            }
        });

        // Paging starts enabled; loadData later switches it on or off depending on how many items
        // arrived.
        lv_right.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_right.onRefreshComplete();
        lv_right.setScrollingWhileRefreshingEnabled(false);
        // Set text for pull label

        lv_right.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        lv_right.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        lv_right.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        lv_right.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        lv_right.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Pull-down sends no request; it only runs QuickRefreshTask on the list.
                new QuickRefreshTask(lv_right).execute();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase refreshView) {
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // endReached is reset to false for each new keyword in lvLeftLintener. While it is
                // false, the page number is increased before the request, so the second pull-up
                // after a keyword change asks for Page 3.
                if (!DiseaseCache.getInstance().endReached) {
                    DiseaseCache.getInstance().searchPage++;
                    Map<String, String> pager = new TreeMap<String, String>();
                    pager.put("listtype", "pinyin");
                    pager.put("keyword", diseaseName);
                    pager.put("Size", "20");
                    pager.put("id", "0");
                    pager.put("Page", "" + DiseaseCache.getInstance().searchPage);

                    RequestEvent reqEvent = new RequestEvent(EventCode.FindDoctorpartmentList,
                            "/DataCenter/Disease/_search", pager,
                            URLLoadingState.NO_SHOW);

                    DispatchEvent(reqEvent);

                } else {
                    // With no more pages, a fixed label is shown and SlowRefreshTask runs instead
                    // of a request.
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(lv_right).execute();
                }

            }

        });

        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parview, View view, int index, long id) {
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),
                        196636, "");
                S_SaosonDiseaseData it = (S_SaosonDiseaseData) parview.getItemAtPosition(index);
                // The stored value is one less than the tapped position; for example, index 3
                // stores 2. The item itself is read at that same index.
                HealthManager.getInstance().physicalProjectId = index - 1;
                adapterRight.notifyDataSetChanged();
                // getItemAtPosition can return null for a position that holds no data item, and
                // then no page opens.
                if (it != null) {
                    // Id and title are set before the page starts, so they are already in place
                    // when DiscoverDiseaseSearch opens.
                    HospitalDataCache.getInstance().setTypeId(it.Id);
                    HospitalDataCache.getInstance().setTitle(it.Name);
                    PageNavigator.startPage(FindDoctorDiseaseDepart.this, PageEnum.DiscoverDiseaseSearch);
                }
            }
        });

        edit_text.setHint(R.string.find_doc_search);
        // TYPE_NULL keeps the keyboard from opening; a tap on the field opens the doctor search
        // page instead.
        edit_text.setInputType(InputType.TYPE_NULL);
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageNavigator.startPage(FindDoctorDiseaseDepart.this, PageEnum.DiscoverDoctorSearch);
            }
        });
    }


    @Override
    public void onReload() {
        super.onReload();
        // Requests the first page again for the stored selection, using the same clamp to 0 as
        // onInitUI.
        lvLeftLintener(adapter, HealthManager.getInstance().medicalCount < 0 ? 0 : HealthManager.getInstance().medicalCount);
    }

    @Override
    public void refreshUI() {

    }
}
