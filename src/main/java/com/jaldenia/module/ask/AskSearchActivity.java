/*
 * Search screen for questions. A keyword typed in the field, or picked from the stored history
 * list, becomes a paged request sent as a SearchQuestion RequestEvent. The results come back
 * through the SearchQuestionUI event into refreshUI, which reads the list held by HealthManager.
 * The page number lives in HealthManager.orderPage: a new search or a history tap resets it to 1,
 * pull-up raises it, and refreshUI uses it to choose between attaching a fresh adapter and
 * updating the current one. Emptying the field switches the screen back to history mode.
 */
package com.jaldenia.module.ask;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.HistoryAdapter;
import app.adapter.SearchQuestionAdapter;

import app.data.HealthManager;
import app.data.SearchHistoryManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.VO.S_SearchQuestionData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.SearchQuestionHandler;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.ask_layout_search)
public class AskSearchActivity extends BaseControl {
	@InjectView(R.id.LLback)
	private LinearLayout LLback;
	@InjectView(R.id.edit_text)
	EditText edit_text;
	@InjectView(R.id.tvNull)
	TextView tvNull;
	@InjectView(R.id.questionlist)
	PullToRefreshListView lvQuestionlist;
	@InjectView(R.id.history_ll)
	LinearLayout history_ll;

	@InjectView(R.id.myfootView)
	private LinearLayout footView;
	@InjectView(R.id.myheadView)
	private LinearLayout headView;
	
	@InjectView(R.id.questionlistHistory)
	private ListView lvQuestionlistHistory;
	
	@InjectView(R.id.btnConfirm)
	Button btnConfirm;
	
	private SearchQuestionHandler askResultListener;
	
	InputMethodManager inputManager;
	String keyword;
	/**
	 * Type key under which this screen's searches are stored, listed and deleted in the history
	 * database; setType and the delete query both use it.
	 */
	String HISTORY_TYPE="ask";
	
	HistoryAdapter historyAdapter;
	/**
	 * Backs historyAdapter; ListViewHistory replaces it with the list returned by
	 * SearchHistoryManager.
	 */
	List s_searchHistories=new ArrayList();
	
	private SearchQuestionAdapter searchAdapter;
	
	private List s_searchQuestionDatas;

	@Override
	protected void onInitEvent() {
		askResultListener = new SearchQuestionHandler(this);
	}

	@Override
	protected void onInitUI() {
		edit_text.setHint("请输入关键字搜索问题");
		setListener();
		initListView();
	}

	/**
	 * Asks for confirmation first. On confirm it deletes every S_SearchHistory row whose "type"
	 * column equals HISTORY_TYPE, then empties the in-memory list and hides the history panel so
	 * the screen matches the database. Cancel only dismisses the dialog.
	 */
	final void DeleteHistory(){
		CustomDialog.Builder builder = new CustomDialog.Builder(this,R.layout.msg_top_layout);
		builder.setMessage("您确定要删除搜索历史吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SearchHistoryManager.getInstance().db.deleteByValue(S_SearchHistory.class, HISTORY_TYPE, "type");
						s_searchHistories.clear();
						historyAdapter.notifyDataSetChanged();
						history_ll.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}
	/**
	 * Switches to history mode by hiding the results and the empty-result text, then reloading the
	 * history for HISTORY_TYPE. The first call creates and attaches the adapter and shows or hides
	 * the panel by count. Later calls reuse the adapter and only show the panel when entries
	 * exist; they do not hide it when the list is empty.
	 */
	final void ListViewHistory(){
		tvNull.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.GONE);
		lvQuestionlistHistory.setVisibility(View.VISIBLE);
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		s_searchHistories.clear();
		s_searchHistories = SearchHistoryManager.getInstance().getHistories();
		if(historyAdapter!=null){
			if(s_searchHistories.size()!=0){
				history_ll.setVisibility(View.VISIBLE);
				historyAdapter.setItems(s_searchHistories);
				historyAdapter.notifyDataSetChanged();
				}
		}
		else{
			
			historyAdapter = new HistoryAdapter(this);
			historyAdapter.setItems(s_searchHistories);
			lvQuestionlistHistory.setAdapter(historyAdapter);
			  
			if(s_searchHistories.size()!=0){
				history_ll.setVisibility(View.VISIBLE);
			  }
			else{
				history_ll.setVisibility(View.GONE);
			  }
			  
			}
		lvQuestionlist.setVisibility(View.GONE);
	}
	
	/**
	 * Shared path for the keyboard search key (NO_SHOW) and the confirm button (FULL_LOADING). It
	 * hides the keyboard, detaches the old results and resets the page to 1. A keyword that is
	 * empty after trimming only shows a toast. Otherwise the keyword is recorded in history and
	 * page 1 is requested.
	 */
	final void SearchListener(URLLoadingState mURLLoadingState){
		tvNull.setVisibility(View.GONE);
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(),0);
		// Detaching the old adapter keeps stale results off screen until refreshUI attaches a new
		// one for page 1.
		lvQuestionlist.setAdapter(null);
		HealthManager.getInstance().orderPage=1;
		keyword = edit_text.getText().toString().trim();
		if (keyword == null || "".equals(keyword)) {
			showToast(getString(R.string.keywordnull));
		} else {
				SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
				SearchHistoryManager.getInstance().addHistory(keyword);
				getData(keyword, mURLLoadingState);
				btnConfirm.setVisibility(View.GONE);
				lvQuestionlist.setVisibility(View.VISIBLE);
				history_ll.setVisibility(View.GONE);
		}
	}
	/**
	 * Moves the caret to the end of the text. An EditText's Editable is Spannable, so the
	 * selection can be set on it directly.
	 */
	final void cursor(){
		/** 设置光标在EditText的最后 **/
		CharSequence text = edit_text.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	/**
	 * Sends a word statistic for the keyword, then dispatches the search request with the current
	 * HealthManager page. For example, after one pull-up the request carries Page=2.
	 */
	final void getData(String keyword,URLLoadingState mURLLoadingState){
		btnConfirm.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
		StatisticsManager.getInstance().sendWordStat(
				Statistical.STATISTICAL_SEARCHWORD.getCode(), keyword);
		// TreeMap keeps the parameters sorted by key, so they come out as Page, Size, keyword,
		// listtype.
		Map<String, String> mParams = new TreeMap<String, String>();
		
		mParams.put("Page",HealthManager.getInstance().orderPage+"");
		mParams.put("listtype", "all");
		// A page size of 15 matches the threshold in refreshUI, which turns off pull-up when fewer
		// than 15 items come back.
		mParams.put("Size", "15");
		mParams.put("keyword", keyword);
		DispatchEvent(new RequestEvent(EventCode.SearchQuestion, "/ask/question/_search", mParams, mURLLoadingState));
		
	}
	/**
	 * Shows history first and sets the labels for both pull directions. Pull-down does nothing.
	 * Pull-up loads the next page unless HealthManager.questionLoading is set; in that case it
	 * shows a "no data" label and runs SlowRefreshTask on the list instead of sending a request.
	 */
	private void initListView() {
		ListViewHistory();
		lvQuestionlist.onRefreshComplete();
		lvQuestionlist.setScrollingWhileRefreshingEnabled(true);
		// 下拉
		lvQuestionlist.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.refreshing));

		// 上拉
		lvQuestionlist.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.loading));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.loading));
		lvQuestionlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if (!HealthManager.getInstance().questionLoading) {
					// The page is raised before getData so the request asks for the next page, for
					// example 1 becomes 2.
					HealthManager.getInstance().orderPage++;

					// The field is read again here, so text edited since the last search is used
					// for the next page.
					keyword = edit_text.getText().toString().trim();
					getData(keyword,URLLoadingState.NO_SHOW);
				} else {
					refreshView
							.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("无数据可加载！");
					SlowRefreshTask task = new SlowRefreshTask(
							lvQuestionlist);
					task.execute();
				}
			}
		});
	}

	private void setListener() {
		LLback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AskSearchActivity.this.onBackPressed();
			}
		});
		// Focus is requested at once, but the caret move and the soft keyboard wait for the
		// delayed runnable below.
		edit_text.setFocusableInTouchMode(true);
        edit_text.requestFocus();
		// Runs 200 ms later on the UI thread. The keyboard-hiding handlers read inputManager, so it
		// is assigned at once.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		edit_text.postDelayed(new Runnable() {
		   @Override
		   public void run() {
			   cursor();
			   /** 打开软键盘 **/
			   inputManager.showSoftInput(edit_text, 0);
		   }
		   }, 200);
		// Empty text returns to history mode and hides the confirm button; any text shows the
		// button.
		edit_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == 0) {
					tvNull.setVisibility(View.GONE);
					btnConfirm.setVisibility(View.GONE);
					ListViewHistory();
				}else{
					btnConfirm.setVisibility(View.VISIBLE);
				}
			}
		});
		
		edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result=false;
				// Only the search action is consumed. Other actions return false and keep their
				// default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					SearchListener(URLLoadingState.NO_SHOW);
					result=true;
				}
				return result;
			}
		});
		
		btnConfirm.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				SearchListener(URLLoadingState.FULL_LOADING);
			}
			
		});
		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
					// The list's first position is taken by the pull-to-refresh header, so
					// position 1 maps to index 0 of HealthManager's list, the same list refreshUI
					// gives the adapter. The question's ID and Source are passed to
					// AskDialogueActivity.
					S_SearchQuestionData packageDto = (S_SearchQuestionData) HealthManager.getInstance().getPackageList().get(position-1);
					Intent intent = new Intent(AskSearchActivity.this,AskDialogueActivity.class);
					Bundle bundle=new Bundle();
					bundle.putInt("ID", packageDto.ID);
					bundle.putString("Source",packageDto.Source);
					intent.putExtras(bundle);
					startActivity(intent);
					ActivityAnimator.getInstance(AskSearchActivity.this).slideInFromRight();
			}
		});
		lvQuestionlistHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				inputManager
						.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
				// setText below fires afterTextChanged with non-empty text, which shows the
				// confirm button; getData then hides it again. Unlike SearchListener, this path
				// does not add the keyword to history.
				S_SearchHistory shis=(S_SearchHistory)parent.getItemAtPosition(position);
				keyword=shis.history;
				edit_text.setText(keyword);
				HealthManager.getInstance().orderPage=1;
				getData(keyword,URLLoadingState.FULL_LOADING);
			}
		});
		
		// The footer of the history panel opens the delete-history dialog.
		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeleteHistory();
		  }
		});
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		  }
		});
	}

	/**
	 * Runs when the search result event arrives and redraws the list from HealthManager.
	 */
	@InjectEvent(EventCode.SearchQuestionUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		lvQuestionlistHistory.setVisibility(View.GONE);
			s_searchQuestionDatas = HealthManager.getInstance()
					.getPackageList();

			if (s_searchQuestionDatas.size() == 0) {
				tvNull.setVisibility(View.VISIBLE);
				lvQuestionlist.setVisibility(View.GONE);
				lvQuestionlist.onRefreshComplete();
			} else {
				if(s_searchQuestionDatas.size()<15){
					lvQuestionlist.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				else{
					lvQuestionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				}
				lvQuestionlist.setVisibility(View.VISIBLE);
				tvNull.setVisibility(View.GONE);
				if (searchAdapter == null || HealthManager.getInstance().orderPage < 2)
					searchAdapter = new SearchQuestionAdapter(this);
				searchAdapter.setItems(s_searchQuestionDatas);
				if (HealthManager.getInstance().orderPage > 1) {
					searchAdapter.notifyDataSetChanged();
				} else {
					lvQuestionlist.setAdapter(searchAdapter);
				}
				lvQuestionlist.onRefreshComplete();
						}
		}

	@Override
	protected void onRequest() {

	}

}
