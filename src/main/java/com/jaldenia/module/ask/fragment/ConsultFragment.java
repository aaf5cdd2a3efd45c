/*
 * Shows one doctor's answered questions in a pull-to-refresh list, paging through them with a page
 * counter kept in the shared HealthManager singleton. onInitUI binds the views, sets up the ask
 * button and configures the list; onRequest and pull-down reset the page to 1, and pull-up
 * advances it, each dispatching a search request. The results come back as an AswerQuestionListUI
 * event to loadConsultData, which switches between the list and the empty view and picks the pull
 * modes. Tapping a row opens the dialogue activity, and further taps are blocked until onPause
 * re-enables them.
 */
package com.jaldenia.module.ask.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.QuestionAdapter2;

import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_AswerQuestionList;
import com.jaldenia.VO.S_DoctorData;
import com.jaldenia.event.AnswerQuestionListHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.module.ask.IWantAsk;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.ask_layout_consult)
public class ConsultFragment extends BaseFragment {
    
    PullToRefreshListView lvAskItem;
    S_DoctorData s_doctorData;
    private QuestionAdapter2 questionAdapter;
    /**
     * Click guard: a tap runs only while this is true and sets it to false, and onPause sets it
     * back, so a second quick tap before the page is left does nothing.
     */
    boolean CONSULT_CANCLICK =true;
    private LinearLayout ask_bottom1;
    private LinearLayout LLNull;
    private AnswerQuestionListHandler aswerQuestionListListener;

     /**
      * Parameters go into a TreeMap, so they are kept sorted by key; the page comes from the
      * shared cityPage and the size is fixed at 10. The reply is not handled here: the list is
      * redrawn only when loadConsultData receives its event.
      */
     final void LoadAswerQuestionList(int ID, URLLoadingState state) {

        Map<String, String> data = new TreeMap<String, String>();
        data.put("Page", "" + HealthManager.getInstance().cityPage);
        data.put("listtype", "doctor");
        data.put("Size", "10");
        data.put("ID", "" + ID);
        DispatchEvent(new RequestEvent(EventCode.AswerQuestionList, "/ask/question/_search", data, state));

    }
    
    private void  initListView(){
        lvAskItem.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // 防止使用快速点击
                if (CONSULT_CANCLICK) {
                    // A held doctor question means a dialogue may already be open, so that
                    // activity is finished before a new one starts.
                    if (HealthManager.getInstance().getDoctorQuestion() != null) {

                        // 清除原先的对话
                        AppManager.getAppManager().finishActivity(AskDialogueActivity.class);
                    }
                    // The list view counts its pull-to-refresh header as row 0, so tapping the
                    // first question gives position 1, which maps to index 0.
                    S_AswerQuestionList vo =  HealthManager.getInstance().resultList.get(position-1);
                    Intent intent = new Intent(
                            getActivity(), AskDialogueActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putInt("ID", vo.QuestionId);
                    bundle.putString("Source", vo.SourceIndex);
                    bundle.putInt("doctorId", vo.DoctorId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    ActivityAnimator.getInstance(getActivity()).slideInFromRight();
                    // This branch only runs while the flag is true, so the flip always sets it to
                    // false.
                    CONSULT_CANCLICK = !CONSULT_CANCLICK;
                }
            }
        });
        // Both pull directions are allowed at first; loadConsultData narrows the mode once results
        // are known.
        lvAskItem.setMode(Mode.BOTH);
        lvAskItem.onRefreshComplete();

        lvAskItem.setScrollingWhileRefreshingEnabled(true);
        // Proxy (true, false) sets the pull-down header labels, and (false, true) sets the pull-up
        // footer labels.
        lvAskItem.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        lvAskItem.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        lvAskItem.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        lvAskItem.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        
        lvAskItem.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // Resetting to page 1 makes loadConsultData build a new adapter rather than append
                // to the old one.
                HealthManager.getInstance().cityPage = 1;
                // 刷新问题列表
                LoadAswerQuestionList(HealthManager.getInstance().getDoctorId(), URLLoadingState.NO_SHOW);

                new QuickRefreshTask(lvAskItem).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

                // 加载下一页问题
                if (!HealthManager.getInstance().orderLoading) {
                    // With cityPage above 1, loadConsultData keeps the existing adapter and only
                    // calls notifyDataSetChanged.
                    HealthManager.getInstance().cityPage++;

                    LoadAswerQuestionList(HealthManager.getInstance().getDoctorId(), URLLoadingState.NO_SHOW);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                    new SlowRefreshTask(lvAskItem).execute();
                }

            }
        });
    
    }

    @InjectEvent(EventCode.AswerQuestionListUI)
    public void loadConsultData(CodedEvent event) {

        // With no results, pulling is disabled and the list is swapped for the LLNull empty view;
        // onRefreshComplete still runs so a pending spinner stops.
        if (HealthManager.getInstance().resultList.size() == 0) {
            lvAskItem.setMode(Mode.DISABLED);
            lvAskItem.setVisibility(View.GONE);
            LLNull.setVisibility(View.VISIBLE);
            lvAskItem.onRefreshComplete();
        } else {
            lvAskItem.setVisibility(View.VISIBLE);
            LLNull.setVisibility(View.GONE);
            // Pull-up to load more is offered only above 5 results; for example, 3 results give
            // PULL_FROM_START, so only pull-down works.
            if (HealthManager.getInstance().resultList.size() > 5) {
                lvAskItem.setMode(Mode.BOTH);
            } else {
                lvAskItem.setMode(Mode.PULL_FROM_START);
            }
            // A later page reuses the adapter. On page 1, or before any adapter exists, a new one
            // is created and set on the list.
            if (HealthManager.getInstance().cityPage > 1 && questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();

            } else {
                questionAdapter = new QuestionAdapter2(getActivity(), 2);
                lvAskItem.setAdapter(questionAdapter);
            }
            lvAskItem.onRefreshComplete();

        }
    }

    @Override
    protected void onInitEvent() {
        // The handler is kept in a field so removeListener can unregister the same instance.
        aswerQuestionListListener = new AnswerQuestionListHandler(this);
    }

    @Override
    protected void onInitUI(View view) {
        lvAskItem = (PullToRefreshListView) view.findViewById(R.id.lvAskItem);
        // The list starts with no adapter; loadConsultData sets one when the first results arrive.
        lvAskItem.setAdapter(null);
        ask_bottom1 = (LinearLayout) view.findViewById(R.id.ask_bottom1);
        LLNull = (LinearLayout) view.findViewById(R.id.LLNull);
        s_doctorData = HealthManager.getInstance().getDoctorData();
        // The ask button is hidden only when doctor data exists and expend.IsAskUser is false. If
        // the data is null, the button stays visible, but its click does nothing.
        if(s_doctorData!=null){
            if(!s_doctorData.expend.IsAskUser){
                ask_bottom1.setVisibility(View.GONE);
            }
        }
        ask_bottom1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The ask page opens only when no login is needed and the doctor's data was read.
                if (!ContextUtil.getInstance().isNeedLogin(getActivity()) && s_doctorData != null) {
                    
                        // The doctor's id and name are stored in the shared manager before the ask
                        // page opens. An open IWantAsk activity is finished first, so only one
                        // stays open.
                        HealthManager.getInstance().setDoctorId(s_doctorData.Id);
                        HealthManager.getInstance().setDoctorName(s_doctorData.Name);
                        AppManager.getAppManager().finishActivity(IWantAsk.class);
                        PageNavigator.startPage(getActivity(), PageEnum.IWantAsk);
                    }
                
                
            }});   
        initListView();
    }
    @Override
    public void onPause(){
        super.onPause();
        // 页面离开后恢复列表点击
        CONSULT_CANCLICK = true;
    }
    @Override
    protected void onRequest() {        
        // A fresh request always starts from page 1, so the new list replaces the old one.
        HealthManager.getInstance().cityPage = 1;
        // 刷新问题列表             
        LoadAswerQuestionList(HealthManager.getInstance().getDoctorId(), URLLoadingState.NO_SHOW);
    }

    @Override
    public void removeListener() {
        // Unregisters the handler created in onInitEvent, so its events stop reaching this
        // fragment.
        RemoveEvent(aswerQuestionListListener);
    }
}
