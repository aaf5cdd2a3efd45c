/*
 * Shows a paged, pull-to-refresh list of questions for the disease whose type id HospitalDataCache
 * holds. The page number (cityPage), the result list (resultList) and the end flag (orderLoading)
 * all live on the HealthManager singleton, and this fragment reads and writes them. The first time
 * the fragment becomes visible while loadState is 1, it requests page 1; onDestroyView sets
 * loadState back to 1, so a rebuilt view fetches again. The AswerQuestionListUI event handler
 * shows either the list or the empty placeholder and attaches or refreshes the adapter. Tapping a
 * row opens AskDialogueActivity for that question, with one tap allowed until onPause.
 */
package com.jaldenia.module.discover.fragment.diseasesearch;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.QuestionAdapter2;

import app.data.HealthManager;
import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_AswerQuestionList;
import com.jaldenia.event.AnswerQuestionListHandler;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.module.ask.AskDialogueActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;
import java.util.TreeMap;

/*
 *@note 疾病查询页面：会诊
 * */
@InjectView(R.layout.discover_diseases_consultation)
public class ConsultationFrag extends BaseFragment {
     
    private QuestionAdapter2 questionAdapter;

    // 1: not loaded yet, 2: loaded
    private int loadState = 1;

    private AnswerQuestionListHandler aswerQuestionListListener;
    
    /**
     * Sends the page from HealthManager.cityPage, a fixed list type, a page size of 10 and the
     * given id, dispatched as an AswerQuestionList request. cityPage is read here rather than
     * passed in, so callers set it first. The result arrives later through loadConsultData.
     */
    final void LoadAswerQuestionList(int id,URLLoadingState urlLoadingState)
    {
        Map<String, String> param = new TreeMap<String, String>();
        param.put("Page", HealthManager.getInstance().cityPage + "");
        param.put("listtype", "disease");
        param.put("Size", "10");
        param.put("ID", id+"");
        DispatchEvent(new RequestEvent(EventCode.AswerQuestionList, "/ask/question/_search", param, urlLoadingState));
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getUserVisibleHint()){
            //控制是否加载网络数据
            onVisible();
        }else{
            onInvisible();
        }
    }

    
    private void onInvisible() {
       
    }
    
    /**
     * 可见 控制这里的控件显示和显示数据
     */
    private void onVisible() {
        
        // After the first result, loadState is 2 and becoming visible again does not refetch until
        // the view is destroyed.
        if(loadState == 1){
            // Page 1 is forced because cityPage is shared state on a singleton and may hold a
            // later page.
            HealthManager.getInstance().cityPage = 1;
            LoadAswerQuestionList(HospitalDataCache.getInstance().getTypeId(), URLLoadingState.FULL_LOADING);
        }
    }


    @Override
    public void onReload() {
        super.onReload();
        
        onVisible();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // The next view this fragment builds starts unloaded, so its first visibility requests
        // page 1 again.
        loadState = 1;
    }

    PullToRefreshListView lvAskItem;
    private LinearLayout LLNull;

    @Override
    protected void onInitUI(View contentView) {
        lvAskItem = (PullToRefreshListView) contentView.findViewById(R.id.lvAskItem);
        LLNull = (LinearLayout)contentView.findViewById(R.id.LLNull);
        // Clears any adapter left on the list until the first result attaches a new one.
        lvAskItem.setAdapter(null);
        initLinear();
    }

    private void initLinear() {
        // pull_refresh_list
        lvAskItem.setMode(PullToRefreshBase.Mode.BOTH);
        lvAskItem.onRefreshComplete();
        lvAskItem.setScrollingWhileRefreshingEnabled(true);
        lvAskItem.getLoadingLayoutProxy(true, false).setRefreshingLabel(
                getString(R.string.refreshing));
        lvAskItem.getLoadingLayoutProxy(true, false).setReleaseLabel(
                getString(R.string.release_to_refresh));
        lvAskItem.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.loading));
        lvAskItem.getLoadingLayoutProxy(false, true).setReleaseLabel(
                getString(R.string.release_to_load));

        lvAskItem.setOnRefreshListener(new OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Pulling down restarts at page 1 and loads without the full loading view.
                HealthManager.getInstance().cityPage =1;

                LoadAswerQuestionList(HospitalDataCache.getInstance().getTypeId(),URLLoadingState.NO_SHOW);

                new QuickRefreshTask(lvAskItem).execute();

            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // orderLoading is the HealthManager flag checked before paging. While it is false,
                // cityPage goes up by one, for example from 1 to 2. Once it is true, the footer
                // label is replaced and no request is sent.
                if (!HealthManager.getInstance().orderLoading) {
                    HealthManager.getInstance().cityPage = HealthManager
                            .getInstance().cityPage + 1;

                    LoadAswerQuestionList(HospitalDataCache.getInstance().getTypeId(),URLLoadingState.NO_SHOW);
                } else {
                    refreshView.getLoadingLayoutProxy(false, true)
                            .setRefreshingLabel("\u65e0\u6570\u636e\u53ef\u52a0\u8f7d\uff01");
                    new SlowRefreshTask(lvAskItem).execute();
                }
            }
        });
        lvAskItem.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView rv, View view, int pos, long id) {
                // This flag lets one tap through until onPause re-arms it, so a quick second tap
                // does not start a second activity.
                if(IS_CLICK_ASK_ITEM == true){
                   // When HealthManager holds a doctor question, any open AskDialogueActivity is
                   // finished first.
                   if(HealthManager.getInstance().getDoctorQuestion() != null){
                       AppManager.getAppManager().finishActivity(AskDialogueActivity.class);
                   }
                   // Row 0 is the refresh header, so tapped row pos reads resultList index pos -
                   // 1; for example, pos 3 opens the third question, at index 2.
                   S_AswerQuestionList consult = HealthManager.getInstance().resultList.get(pos - 1);
                   Intent intent = new Intent(
                           getActivity(),
                           AskDialogueActivity.class);
                   Bundle bundle = new Bundle();
                  
                   // The dialogue activity receives the question id under "ID", the source "ask"
                   // and the answering doctor's id.
                   bundle.putInt("ID", consult.QuestionId);

                   bundle.putString("Source", "ask");
                   bundle.putInt("doctorId", consult.DoctorId);
                   intent.putExtras(bundle);
                   startActivity(intent);
                   ActivityAnimator.getInstance(getActivity()).slideInFromRight();
                   IS_CLICK_ASK_ITEM = false;
                }
            }
        });
    }

    /**
     * 删除所有事件的监听
     */
    @Override
    public void removeListener() {
        // Unregisters the handler created in onInitEvent.
        RemoveEvent(aswerQuestionListListener);
    }

    @InjectEvent(EventCode.AswerQuestionListUI)
    public void loadConsultData(CodedEvent e) {
        // Marks the fragment loaded before checking the size, so an empty result also stops the
        // automatic first load.
        loadState = 2;
        
        // In this handler, hideLoading runs only in the non-empty branch.
        if (HealthManager.getInstance().resultList.size() == 0) {
            
            lvAskItem.setVisibility(View.GONE);
            LLNull.setVisibility(View.VISIBLE);
           
        } else {
           
            // Both views are reset on each non-empty result, which brings the list back after an
            // earlier empty result hid it.
            lvAskItem.setVisibility(View.VISIBLE);
            LLNull.setVisibility(View.GONE);
        
            // A page above 1 means the result extends the current list. The adapter is attached
            // on the first page, or later if no earlier page attached one.
            if (HealthManager.getInstance().cityPage > 1 && questionAdapter != null) {
                questionAdapter.notifyDataSetChanged();
                lvAskItem.onRefreshComplete();
            } else {
                questionAdapter = new QuestionAdapter2(getActivity(),2);
                lvAskItem.setAdapter(questionAdapter);
            }
            
            //完整加载动画
            hideLoading(4);
        }
    }

    @Override
    protected void onRequest() {

    }

    @Override
    protected void onInitEvent() {
        // Creates the handler that removeListener unregisters.
        aswerQuestionListListener = new AnswerQuestionListHandler(this);
    }  
    
    boolean IS_CLICK_ASK_ITEM = true;
    @Override
    public void onPause() {
        super.onPause();
        // Re-arms the row-tap flag when the screen is left.
        IS_CLICK_ASK_ITEM = true;
    }
    
}
