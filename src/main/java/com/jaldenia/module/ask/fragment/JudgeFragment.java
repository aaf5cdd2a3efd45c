/*
 * Shows the comments for the doctor that HealthManager currently holds, in a pull-to-refresh list
 * with a bottom bar for writing a new evaluation. onInitUI binds the views and wires the bar and
 * the list listeners, and onInitEvent creates the WebCommentHandler that removeListener later
 * unregisters. onRequest dispatches the comment search, and the WebCommentUI event then calls
 * loadData. loadData fills a new CommentAdapter from HealthManager's doctor schedules, or shows
 * the empty layout. loadData needs the views that onInitUI bound.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CommentAdapter;
import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.WebCommentHandler;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.ask_layout_judge)
public class JudgeFragment extends BaseFragment {
    /**
     * Pull-to-refresh list of comments; loadData sets its pull mode from the item count.
     */
    PullToRefreshListView lvJudge;
    /**
     * LLNull is the empty-state layout shown in place of the list; ask_bottom is the clickable bar
     * that opens the evaluation page.
     */
    private LinearLayout LLNull, ask_bottom;
    private TextView tvEva;
    /**
     * Rebuilt on every WebCommentUI event rather than updated in place.
     */
    private CommentAdapter webCommentAdapter;
    /**
     * Kept in a field so removeListener can pass the same instance to RemoveEvent.
     */
    private WebCommentHandler webCommentListener;


    /**
     * Sends a single doctor id as "ids" (turned into a string by appending "") with "source" fixed
     * to "3". The TreeMap keeps the parameters in key order, with "ids" before "source".
     */
    private void LoadWeb() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("ids",
                HealthManager.getInstance().getDoctorId() + "");
        params.put("source", "3");
        DispatchEvent(new RequestEvent(EventCode.WebComment,
                "/DataCenter/Comment/_search", params,
                URLLoadingState.NO_SHOW));

    }

    private void init() {
        tvEva.setText("我要评价");
        ask_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation page only when isNeedLogin returns false for the current
                // activity.
                if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
                    PageNavigator.startPage(getActivity(),
                            PageEnum.AskEvaluation);
                }
            }
        });
        setListListener();
    }

    private void setListListener() {
        // 设置PullRefreshListView下拉和加载时显示的信息
        lvJudge.onRefreshComplete();
        lvJudge.setScrollingWhileRefreshingEnabled(true);
        // getLoadingLayoutProxy(true, false) targets the pull-down header; the (false, true) calls
        // below target the pull-up footer.
        lvJudge.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing));
        lvJudge.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_to_refresh));
        lvJudge.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        lvJudge.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));
        lvJudge.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // A pull-down only runs QuickRefreshTask on the list; no new comment request is
                // sent from here.
                new QuickRefreshTask(lvJudge).execute();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Before SlowRefreshTask runs, the footer's refreshing label is replaced with a
                // "no data to load" message, so a pull-up never loads more items.
                refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                new SlowRefreshTask(lvJudge).execute();
            }
        });

    }


    @Override
    protected void onInitUI(View view) {
        // 评价
        lvJudge = (PullToRefreshListView) view.findViewById(R.id.lvJudge);
        LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
        tvEva =(TextView)view.findViewById(R.id.tvEva);
        ask_bottom = (LinearLayout)view.findViewById(R.id.ask_bottom);
        init();
    }

    @Override
    protected void onInitEvent() {
        webCommentListener = new WebCommentHandler(this);
    }

    @Override
    protected void onRequest() {
        LoadWeb();
    }

    @Override
    public void removeListener() {
        RemoveEvent(webCommentListener);
    }

    /**
     * Shows the list only when the schedule data's Count and the doctor schedule list are both
     * non-zero. For example, 6 schedules give Mode.BOTH, while 5 or fewer allow pull-down only.
     */
    @InjectEvent(EventCode.WebCommentUI)
    public void loadData(CodedEvent event) {
        if (HealthManager.getInstance().getScheduleData().Count != 0 &&
                HealthManager.getInstance().getDoctorSchedules().size() != 0) {// 显示数据
            lvJudge.setVisibility(View.VISIBLE);
            LLNull.setVisibility(View.GONE);
            // 设置mode
            if (HealthManager.getInstance().getDoctorSchedules().size() > 5) {
                lvJudge.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                lvJudge.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
            webCommentAdapter = new CommentAdapter(getActivity());
            webCommentAdapter.setItems(HealthManager.getInstance()
                    .getDoctorSchedules());
            lvJudge.setAdapter(webCommentAdapter);
            // Ends any pull refresh still showing once the new adapter is attached.
            lvJudge.onRefreshComplete();
        } else {// 显示空白页
            // Either count being zero hides the list and shows LLNull.
            lvJudge.setVisibility(View.GONE);
            LLNull.setVisibility(View.VISIBLE);
        }
    }
}
