/*
 * Shows the disease self-check home page: a read-only search box, four category entries, an ask
 * button, and a grid of recommended diseases that grows page by page on pull-up. onRequest
 * dispatches a request for up to 1000 recommended diseases, and the HightDiseaseUI event reaches
 * loadData, which calls refreshUI. refreshUI appends the first page once and binds a new
 * DiseaseSearchAdapter over DiseaseController's high-disease list. Later pages are fetched from
 * DiseaseController by loadCount and added to that same controller list. Category buttons and grid
 * taps write their choice into the DiseaseController and HealthManager singletons before
 * navigating, so the choice outlives this page.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.InputType;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.DiseaseSearchAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.HighDiseaseEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.self_serach_homepage)
public class SelfSerach extends BaseControl {
    @InjectView(R.id.edit_text)
    private EditText edit_text;
    @InjectView(R.id.btnBody)
    private LinearLayout btnBody;
    @InjectView(R.id.btnHuman)
    private LinearLayout btnHuman;
    @InjectView(R.id.btnOffice)
    private LinearLayout btnOffice;
    @InjectView(R.id.btnWord)
    private LinearLayout btnWord;
    @InjectView(R.id.title)
    private TextView title;
    @InjectView(R.id.gridview_cont)
    private GridView gridview_cont;
    @InjectView(R.id.gridview)
    PullToRefreshScrollView gridView;
    @InjectView(R.id.bottomAskBtn)
    private LinearLayout bottomAskBtn;
    private List saoList = new ArrayList();
    private HighDiseaseEvent hightDiseaseListener;
    /**
     * Assigned only in refreshUI and replaced on each call; the pull-up and item-click handlers
     * use whichever instance is current, so they need refreshUI to have run first.
     */
    DiseaseSearchAdapter hightDiseaseAdapter;

    @Override
    protected void onInitEvent() {
        hightDiseaseListener = new HighDiseaseEvent(this);
    }

    @Override
    protected void onInitUI() {
        edit_text.setHint(R.string.disease_search);
        // This private onCreate is a setup step, not the Activity lifecycle callback: it sets the
        // title, labels, scroll mode and item listener, and linearLayoutClick then adds the
        // refresh and button listeners.
        onCreate();
        linearLayoutClick();

    }

    /**
     * 设置上拉加载和各入口的点击事件
     */
    private void linearLayoutClick() {
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(
                        getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                gridView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // 上拉加载更多
                DateUtils.formatDateTime(
                        getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // loadCount is raised before the fetch, so paging continues after the page
                // refreshUI appended: if loadCount is 1 at first load, the first pull-up fetches
                // page 2 and the next one page 3. The counter lives in the DiseaseController
                // singleton.
                DiseaseController.getInstance().loadCount++;// 加载的次数
                List data = DiseaseController.getInstance().getHighDiseasePages(DiseaseController.getInstance().loadCount);
                DiseaseController.getInstance().addHighDiseases(data);
                // An empty page means nothing more to load: the pull-up label switches to the
                // no-data text and SlowRefreshTask is started on the scroll view. loadCount stays
                // raised, so each further pull-up asks for a higher page number again.
                if (data.size() == 0) {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(gridView).execute();
                }
                // Runs for empty and non-empty pages alike, then ends the refresh state so the
                // view can be pulled again.
                hightDiseaseAdapter.notifyDataSetChanged();
                gridView.onRefreshComplete();
            }
        });
        // 只是让输入法不能输入，唯一点进页面
        edit_text.setInputType(InputType.TYPE_NULL);
        // The box takes no typed input, so a tap opens the dedicated search page: AppManager is
        // first asked to finish DiseaseSearchActivity, then a new one is started.
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsManager.getInstance().setClickInfo(131075, "");
                AppManager.getAppManager().finishActivity(DiseaseSearchActivity.class);
                PageNavigator.startPage(SelfSerach.this, PageEnum.DiseaseSearchActivity);

            }
        });

        btnBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tab index resets to 0 only when switching in from another category array;
                // tapping the body entry again keeps the stored tab index.
                if (DiseaseController.getInstance().getPositionRes() != R.array.position) {
                    DiseaseController.getInstance().setTabIndex(0);
                }
                StatisticsManager.getInstance().setClickInfo(131077, "");
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(),
                        196621, "");
                // Key and array stay in the DiseaseController singleton, where they also decide
                // the tab reset on the next category tap.
                DiseaseController.getInstance().setPositionKey("position");
                DiseaseController.getInstance().setPositionRes(R.array.position);
                PageNavigator.startPage(SelfSerach.this, PageEnum.PosDepartmentList);

            }
        });
        btnHuman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as btnBody with the crowd array: reset the tab only on a category
                // change, record two click statistics, store key and array, open
                // PosDepartmentList.
                if (DiseaseController.getInstance().getPositionRes() != R.array.crowd) {
                    DiseaseController.getInstance().setTabIndex(0);
                }
                StatisticsManager.getInstance().setClickInfo(131079, "");
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(),
                        196623, "");

                DiseaseController.getInstance().setPositionKey("crowd");
                DiseaseController.getInstance().setPositionRes(R.array.crowd);
                PageNavigator.startPage(SelfSerach.this, PageEnum.PosDepartmentList);

            }
        });
        btnOffice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsManager.getInstance().setClickInfo(131076, "");
                StatisticsManager.getInstance().sendClickStat(
                        Statistical.STATISTICAL_APPEVENT.getCode(),
                        196620, "");
                // Department browsing writes no category state to DiseaseController and opens
                // DisByDepartment with AppConstants.requestStart as the id.
                PageNavigator.startPageWithId(SelfSerach.this, PageEnum.DisByDepartment, AppConstants.requestStart);


            }
        });
        btnWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as btnBody, with the pinyin array.
                if (DiseaseController.getInstance().getPositionRes() != R.array.pinyin) {
                    DiseaseController.getInstance().setTabIndex(0);
                }
                StatisticsManager.getInstance().setClickInfo(131078, "");
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(),
                        196622, "");
                DiseaseController.getInstance().setPositionKey("pinyin");
                DiseaseController.getInstance().setPositionRes(R.array.pinyin);
                PageNavigator.startPage(SelfSerach.this, PageEnum.PosDepartmentList);

            }
        });
        // 我想提问
        bottomAskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statistic is sent before the login check, so it is recorded even when
                // isNeedLogin returns true and no page opens.
                StatisticsManager.getInstance().sendClickStat(Statistical.STATISTICAL_APPEVENT.getCode(), 196625, "");
                if (!ContextUtil.getInstance().isNeedLogin(SelfSerach.this)) {
                    AppManager.getAppManager().finishActivity(IWantAsk.class);
                    PageNavigator.startPage(SelfSerach.this, PageEnum.IWantAsk);
                }

            }
        });

    }

    /**
     * Opens the detail page for a tapped grid item. The item is cast to S_SaosonDiseaseData, so
     * the adapter must return that type; a null item does nothing past the statistic and the
     * finishActivity call.
     */
    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position,
                                long id) {

            StatisticsManager.getInstance().sendClickStat(
                    Statistical.STATISTICAL_APPEVENT.getCode(),
                    196624, "");

            AppManager.getAppManager().finishActivity(DiseaseDetailBaseActivity.class);

            Object itemAtPosition = parent.getItemAtPosition(position);
            if (itemAtPosition != null) {
                // The raw position is stored because a GridView has no header rows, unlike the
                // pull-to-refresh list in ZimuSearchFrag, which subtracts one; the adapter is then
                // told to redraw.
                HealthManager.getInstance().physicalProjectId = position;
                hightDiseaseAdapter.notifyDataSetChanged();
                S_SaosonDiseaseData data = (S_SaosonDiseaseData) itemAtPosition;
                DiseaseController.getInstance().setDiseaseId(data.Id);
                // The disease id goes both to DiseaseController and to HealthManager.departmentId,
                // so both singletons hold the selection before DiseaseDetailBaseActivity starts.
                HealthManager.getInstance().departmentId = data.Id;
                DiseaseController.getInstance().setSymptomName(data.Name);
                PageNavigator.startPage(SelfSerach.this, PageEnum.DiseaseDetailBaseActivity);
            }

        }
    }


    private void onCreate() {
        title.setText("疾病自查");
        edit_text.setHint(R.string.disease_search);
        gridview_cont.setFocusable(false);// 不获取焦点
        // Only pull-from-end is enabled, so the user can trigger only onPullUpToRefresh, which
        // does the paging.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);//下拉时loading不让现实
        gridView.onRefreshComplete();
        gridView.setScrollingWhileRefreshingEnabled(false);// 刷新时不能滑动
        gridView.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing));// 下拉提示文字
        gridView.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_to_refresh));// 松手提示文字
        gridView.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));// 上拉提示文字
        gridView.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));// 松手提示文字
        // No adapter is bound until data arrives; refreshUI attaches the real one.
        gridview_cont.setAdapter(null);
        gridview_cont.setOnItemClickListener(new ItemClickListener());

    }

    /**
     * The event object is not read; the data is taken from DiseaseController inside refreshUI.
     */
    @InjectEvent(EventCode.HightDiseaseUI)
    public void loadData(CodedEvent event) {
        refreshUI();
    }

    @Override
    public void onReload() {
        super.onReload();
        onRequest();
    }

    @Override
    protected void onRequest() {
        // The single parameter fills {0}, giving /DataCenter/Disease/_recommend/?size=1000, so the
        // recommended list is requested at a size of 1000 in one call; the page-by-page display
        // then goes through getHighDiseasePages.
        String[] param = {"1000"};//让获取最大的疾病
        DispatchEvent(new RequestEvent(EventCode.HightDisease, "/DataCenter/Disease/_recommend/?size={0}", param, URLLoadingState.FULL_LOADING));

    }

    @Override
    public void refreshUI() {
        // -1 means no item is selected; a grid tap later sets it to the tapped position.
        HealthManager.getInstance().physicalProjectId = -1;

        // firstLoad lives in the DiseaseController singleton, so the first page is appended once
        // per controller, not once per page instance; later calls only rebind an adapter over the
        // same controller list.
        if (DiseaseController.getInstance().firstLoad) {
            DiseaseController.getInstance().firstLoad = false;
            DiseaseController.getInstance().addHighDiseases(DiseaseController.getInstance().getHighDiseasePages(DiseaseController.getInstance().loadCount));
        }
        hightDiseaseAdapter = new DiseaseSearchAdapter(DiseaseController.getInstance().getHighDiseaseList(), this);
        if (gridView != null) {
            // Clearing the adapter before setting the new one makes the grid drop the views of the
            // old adapter.
            gridview_cont.setAdapter(null);
            gridview_cont.setAdapter(hightDiseaseAdapter);
            gridView.onRefreshComplete();
        }

    }

    /**
     * Left empty, so titles passed through this method are ignored; the header text is set
     * directly in onCreate.
     */
    @Override
    public void setTitle(String title) {

    }

}
