/*
 * Lists the signed-in user's questions in a pull-to-refresh list backed by the shared UserModel
 * singleton. onRequest clears UserModel's questions, resets its paging and dispatches a first-page
 * search of 20 items. Each pull-up advances UserModel.currentPage and requests the next page
 * unless noMoreData is set. A pull-down only runs QuickRefreshTask. When a MainQuestionUI event
 * arrives, loadData calls refreshUI, which switches between the empty placeholder and the list
 * according to UserModel's question count and ends the refresh animation.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.QuestionAdapter;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.QuestionEvent;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.QuickRefreshTask;
import com.jaldenia.utility.SlowRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.TreeMap;

@InjectView(R.layout.myself_ask_list)
public class MainQuestion extends BaseControl {
	private final String TAG = "MainQuestion";
	private QuestionAdapter mainQuestionAdapter;
	@InjectView(R.id.LLNull)
	private LinearLayout LLNull;
	@InjectView(R.id.lstv)
	PullToRefreshListView mGrid;
	private QuestionEvent mainQuestionListener;

	/**
	 * The annotation ties this handler to the MainQuestionUI code; the event itself is ignored,
	 * and the view is redrawn from UserModel's state.
	 */
	@InjectEvent(EventCode.MainQuestionUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}


	@Override
	protected void onInitEvent() {
		mainQuestionListener = new QuestionEvent(this);
	}
	@Override
	protected void onInitUI() {
		// The adapter is built over the list returned by UserModel's getQuestions, and refreshUI
		// reads the size of that same model list.
		this.mainQuestionAdapter=new QuestionAdapter(UserModel.getOrCreateInstance().getQuestions(),this);
		if (this.mGrid != null) mGrid.setAdapter(this.mainQuestionAdapter);
		mGrid.setMode(PullToRefreshBase.Mode.BOTH);
		mGrid.onRefreshComplete();
		mGrid.setScrollingWhileRefreshingEnabled(false);
		// The (true, false) proxy is for the pull-down header and the (false, true) proxy for the
		// pull-up footer, so each end has its own refreshing and release labels.
		mGrid.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        mGrid.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        mGrid.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        mGrid.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
        mGrid.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MainQuestion.this.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // A pull-down dispatches no request and leaves UserModel's page and question list
                // as they are; it only starts QuickRefreshTask on the list.
                new QuickRefreshTask(mGrid).execute();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MainQuestion.this.getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // In this class noMoreData is reset to false only in onRequest, so once it is true
                // every pull-up takes the else branch until the next full reload.
                boolean isNomoreData = UserModel.getOrCreateInstance().noMoreData;
                if(!isNomoreData)
                {
                	refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
                	// The page is advanced before the parameters are built, so after a first load
                	// of page 1 the first pull-up asks for page 2 with size 20.
                	UserModel.getOrCreateInstance().currentPage++;

                	TreeMap<String, String> requestParams = new TreeMap<String, String>();
           		 	requestParams.put("listtype","user");
           		 	requestParams.put("id", ""+AppConstants.store.getUserData().uid);
           		 	requestParams.put("size","20");
           		 	requestParams.put("page","" + UserModel.getOrCreateInstance().currentPage);

                	// This request uses URLLoadingState.NO_SHOW, while the first-page request in
                	// onRequest uses FULL_LOADING.
                	final RequestEvent requestEvent = new RequestEvent(EventCode.MainQuestion,"/ask/question/_search",requestParams,URLLoadingState.NO_SHOW);
                	DispatchEvent(requestEvent);
                }
                else
                {
            		// With no more pages the footer shows "无数据可加载！" ("no data to load"), and
            		// SlowRefreshTask runs on the list without dispatching a request.
            		refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
                	new SlowRefreshTask(mGrid).execute();
                }
            }
        });

	}
	//reLoad数据
	@Override
	public void onReload() {
		// A reload repeats the full first-page request, so paging starts again from page 1.
		onRequest();
	}
	@Override
	protected void onRequest() {

		// Questions and paging are reset before page 1 is requested, so a new result set replaces
		// the old list and later pull-ups count up from 1.
		UserModel.getOrCreateInstance().clearQuestions();
		UserModel.getOrCreateInstance().currentPage = 1;
		UserModel.getOrCreateInstance().noMoreData = false;
		mGrid.setRefreshing(true);
		final TreeMap<String, String> requestParams = new TreeMap<String, String>();
		requestParams.put("listtype","user");
		requestParams.put("id", ""+AppConstants.store.getUserData().uid);
	 	requestParams.put("size","20");
	 	requestParams.put("page","" + UserModel.getOrCreateInstance().currentPage);

		final RequestEvent requestEvent = new RequestEvent(EventCode.MainQuestion,"/ask/question/_search",requestParams,
				URLLoadingState.FULL_LOADING);
		DispatchEvent(requestEvent);
	}
	@Override
	public void refreshUI() {
		// With no questions the list is hidden and LLNull is shown instead.
		if (UserModel.getOrCreateInstance().getQuestions().size() == 0) {
			LLNull.setVisibility(View.VISIBLE);
			mGrid.setVisibility(View.GONE);
		} else {
			LLNull.setVisibility(View.GONE);
			mGrid.setVisibility(View.VISIBLE);
			mainQuestionAdapter.notifyDataSetChanged();
		}
		// The refresh indicator is ended in both branches, so it stops even when the result is
		// empty.
		mGrid.onRefreshComplete();
	}



}
