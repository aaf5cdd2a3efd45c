/*
 * Letter-index disease browser: the left list shows letters from R.array.pinyin, and the right
 * pull-to-refresh list shows diseases for the chosen letter, page by page. Choosing a letter or
 * showing the fragment clears DiseaseController's letter results and dispatches a ZimupaiSearch
 * request. That event carries only its code and loading mode; the letter, page number and end flag
 * are kept in DiseaseController, and pull-up raises the page number for the next request. When
 * ZimupaiSearchUI arrives, zimupaiLoadData hands the controller's current results to the right
 * adapter. Tapping a result stores its id and name in DiseaseController and opens the detail page.
 */
package com.jaldenia.module.disease;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.AskDialogAdapter;
import app.adapter.SaosonOptionAdapter;

import app.data.DiseaseController;
import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@InjectView(R.layout.porition_list)
public class ZimuSearchFrag extends BaseFragment {

    protected ListView lv_left;
    protected PullToRefreshListView lv_right;
    protected AskDialogAdapter adapter;
    protected SaosonOptionAdapter adapterRight;
    private List saosonList = new ArrayList();
    protected List level_left = new ArrayList();

    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onInitUI(View view) {
        lv_left = (ListView) view.findViewById(R.id.lvDLeft);
        lv_right = (PullToRefreshListView) view.findViewById(R.id.lvDRight);

        // medicalCount holds the selected letter's index and physicalProjectId the selected
        // result; a new fragment starts at index 0 with no result selected (-1).
        HealthManager.getInstance().medicalCount = 0;
        HealthManager.getInstance().physicalProjectId = -1;
        String[] languages = getResources().getStringArray(R.array.pinyin);
        // Clearing before addAll keeps the letters from doubling if onInitUI runs again on the
        // same instance.
        if (level_left != null)
            level_left.clear();
        level_left.addAll(Arrays.asList(languages));
        adapter = new AskDialogAdapter(getActivity(), level_left, true);
        lv_left.setAdapter(adapter);
        adapterRight = new SaosonOptionAdapter(getActivity());
        lv_right.setAdapter(adapterRight);
        // Only pull-up is enabled, and it loads the next page; onPullDownToRefresh is left empty.
        lv_right.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lv_right.setScrollingWhileRefreshingEnabled(false);// 刷新时不能滑动
        lv_right.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing));// 下拉提示文字
        lv_right.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_to_refresh));// 松手提示文字
        lv_right.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));// 上拉提示文字
        lv_right.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));// 松手提示文字
        lv_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                                    long id) {
                Object itemAtPosition = parent.getItemAtPosition(position);
                if (itemAtPosition != null) {
                    // PullToRefreshListView's inner list has a header row for its loading layout,
                    // so list position 1 is adapter item 0; the stored index is adapter-based.
                    HealthManager.getInstance().physicalProjectId = position - 1;
                    adapterRight.notifyDataSetChanged();
                    S_SaosonDiseaseData data = (S_SaosonDiseaseData) itemAtPosition;
                    DiseaseController.getInstance().setDiseaseId(data.Id);
                    DiseaseController.getInstance().setSymptomName(data.Name);
                    PageNavigator.startPage(getActivity(), PageEnum.DiseaseDetailBaseActivity);
                }
            }
        });
        lv_right.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                DateUtils.formatDateTime(
                        getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 上拉加载更多
                if (!DiseaseController.getInstance().zimuNoMore) {
                    // While zimuNoMore is false, each pull-up asks for the next page without a
                    // full-screen loader, e.g. page 1 after a letter tap becomes page 2.
                    DiseaseController.getInstance().zimuPage++;// 加载的次数
                    ZimuSearchFrag.this.DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.NO_SHOW));
                } else {
                    // No request is sent on this branch; the label switches to the no-data text
                    // and SlowRefreshTask is started on the list.
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(lv_right).execute();
                }
            }
        });
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 切换字母后清空右侧结果并重新请求
                adapter.notifyDataSetChanged();
                // A letter tap resets the paging state: the results are cleared and redrawn empty,
                // zimuLetter is set to the tapped letter, zimuPage goes back to 1 and zimuNoMore
                // to false, and then a full-loading request is sent.
                DiseaseController.getInstance().getZimuResults().clear();
                adapterRight.notifyDataSetChanged();
                DiseaseController.getInstance().zimuLetter = (String) level_left.get(position);
                DiseaseController.getInstance().zimuPage = 1;// 加载的次数
                DiseaseController.getInstance().zimuNoMore = false;
                // Records the tapped letter's index and resets the selected result to -1.
                HealthManager.getInstance().medicalCount = position;
                HealthManager.getInstance().physicalProjectId = -1;
                ZimuSearchFrag.this.DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.FULL_LOADING));
            }
        });
    }

    @Override
    protected void onRequest() {
    }

    @Override
    public void onShow() {
        // Each time the fragment is shown, the right list is emptied and fetched again; zimuPage
        // and zimuNoMore are not reset here, so the request runs with whatever letter and page
        // DiseaseController holds.
        DiseaseController.getInstance().getZimuResults().clear();
        adapterRight.notifyDataSetChanged();
        DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.FULL_LOADING));
    }

    @InjectEvent(EventCode.ZimupaiSearchUI)
    public void zimupaiLoadData(CodedEvent event) {
        // Results go to the adapter only when there are some, so an empty response leaves the list
        // as it was; onRefreshComplete runs either way to end a pending pull-up.
        if (DiseaseController.getInstance().getZimuResults().size() > 0) {
            adapterRight.setItems(DiseaseController.getInstance().getZimuResults());
            adapterRight.notifyDataSetChanged();
        }
        lv_right.onRefreshComplete();
    }

}
