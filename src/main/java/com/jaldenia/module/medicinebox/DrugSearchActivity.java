/*
 * Runs a drug search screen: a query box shows past "drug" searches while it is empty, and shows
 * paged results once a search runs. Submitting through the search key, the confirm button or a
 * history row goes through getData. getData sends a word statistic, stores the keyword on the
 * MedicineManager singleton and dispatches a SearchDrug request. The results come back through
 * SearchDrug, which reads them from MedicineManager and fills the pull-to-refresh list.
 * MedicineManager.searchPage is shared state: a new search sets it to 1 and each pull-up adds one
 * before calling getData again. onInitUI must run setListener before initListView.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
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
import app.adapter.MedicineSearchAdapter;

import app.data.DiseaseController;
import app.data.MedicineManager;
import app.data.SearchHistoryManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_MedicineSearchData;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.medicinebox.fragment.DrugDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.ask_layout_search1)
public class DrugSearchActivity extends BaseControl {
	
	/**
	 * Assigned in setListener, so any method that hides the keyboard depends on onInitUI having
	 * run first.
	 */
	InputMethodManager inputManager;
	/**
	 * Tags search-history rows: it is passed to SearchHistoryManager.setType before reading or
	 * adding history, and it is the value matched against the "type" column when history is
	 * deleted.
	 */
	String HISTORY_TYPE = "drug";
	/**
	 * The last trimmed keyword, read from the box on submit and on each pull-up, or taken from a
	 * tapped history row.
	 */
	String keyword;
	/**
	 * Replaced with whatever SearchHistoryManager.getHistories returns each time ListViewHistory
	 * runs.
	 */
	List s_searchHistorieList = new ArrayList();
	
	@InjectView(R.id.btnConfirm)
	Button btnConfirm;
	
	@InjectView(R.id.tvNull)
	TextView tvNull;
	
	@InjectView(R.id.LLback)
	private LinearLayout LLback;
	
	@InjectView(R.id.questionlist)
	PullToRefreshListView lvQuestionlist;

	@InjectView(R.id.myheadView)
	private LinearLayout headView;

	@InjectView(R.id.myfootView)
	private LinearLayout footView;

	HistoryAdapter historyAdapter;

	@InjectView(R.id.history_ll)
	LinearLayout history_ll;

	@InjectView(R.id.edit_text)
	EditText edit_text;
	
	/**
	 * Shows a confirmation dialog. Only the positive button deletes anything; the negative button
	 * just closes the dialog.
	 */
	final void DeleteHistory() {

		CustomDialog.Builder builder = new CustomDialog.Builder(this,
				R.layout.msg_top_layout);
		builder.setMessage("您确定要删除搜索历史吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Removes the stored history rows of the "drug" type. The in-memory list
						// and the adapter are then emptied too, so the screen matches the database
						// without reloading it.
						SearchHistoryManager.getInstance().db.deleteByValue(S_SearchHistory.class, HISTORY_TYPE, "type");
						s_searchHistorieList.clear();
						historyAdapter.notifyDataSetChanged();
						history_ll.setVisibility(View.GONE);
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Holds the latest result list returned by MedicineManager.getSearchDrugs in SearchDrug.
	 */
	private List s_medicineSearchDataLists = new ArrayList();
	
	@InjectView(R.id.questionlistHistory)
	private ListView lvQuestionlistHistory;
	
	private MedicineSearchAdapter drugAdapter;
	
	/**
	 * Switches the screen to the history view by hiding the results list and the no-result text,
	 * then loads this screen's history type.
	 */
	final void ListViewHistory() {
		tvNull.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.GONE);
		lvQuestionlistHistory.setVisibility(View.VISIBLE);
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		s_searchHistorieList.clear();
		s_searchHistorieList = SearchHistoryManager.getInstance().getHistories();

		// After the first call, the adapter gets the new list and history_ll is shown only when
		// the list is non-empty. The first call creates and attaches the adapter and sets
		// history_ll to match the list size.
		if (historyAdapter != null) {
			if (s_searchHistorieList.size() != 0) {
				history_ll.setVisibility(View.VISIBLE);
				historyAdapter.setItems(s_searchHistorieList);
				historyAdapter.notifyDataSetChanged();
			}
		} else {
			historyAdapter = new HistoryAdapter(this);
			historyAdapter.setItems(s_searchHistorieList);
			lvQuestionlistHistory.setAdapter(historyAdapter);
			if (s_searchHistorieList.size() != 0) {
				history_ll.setVisibility(View.VISIBLE);
			} else {
				history_ll.setVisibility(View.GONE);
			}
		}
		
		lvQuestionlist.setVisibility(View.GONE);
	}
	
	/**
	 * Starts a fresh search from the box contents. The state argument is passed on to the request
	 * event unchanged.
	 */
	final void SearchListener(URLLoadingState state) {
		
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		
		// Clears the old results and resets the page to 1 before the keyword is checked. An empty
		// query therefore still leaves the list empty, with the toast as the only feedback.
		lvQuestionlist.setAdapter(null);
		MedicineManager.getInstance().searchPage = 1;
		keyword = edit_text.getText().toString().trim();
		
		// A keyword made only of spaces trims to "" and stops here, so it is never added to
		// history or sent.
		if (keyword == null || "".equals(keyword)) {
			showToast(getString(R.string.keywordnull));
			return;
		} else {
			SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
			SearchHistoryManager.getInstance().addHistory(keyword);
		}

		getData(keyword, state);
		btnConfirm.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
	}
	
	/**
	 * Puts the caret after the last character, so text typed into a pre-filled box is appended.
	 */
	final void cursor() {
		CharSequence text = edit_text.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}
	
	/**
	 * Callers set MedicineManager.searchPage before this, and nothing here changes it. A new
	 * search sets it to 1; a pull-up adds one to it.
	 */
	final void getData(String keyword, URLLoadingState state) {
		
		btnConfirm.setVisibility(View.GONE);
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
		
		StatisticsManager.getInstance().sendWordStat(Statistical.STATISTICAL_SEARCHWORD.getCode(), keyword);
		MedicineManager.getInstance().setEfficacyKeyword(keyword);
		// The state argument chooses the loading indicator: full loading for a new search, NO_SHOW
		// for loading the next page.
		DispatchEvent(new RequestEvent(EventCode.SearchDrug, state));
	}

	/**
	 * Sets up the results list: pull-up labels, next-page loading and the item click that opens a
	 * drug detail page. It also sets the clicks on the history footer and header.
	 */
	private void initListView() {

		ListViewHistory();

		lvQuestionlist.onRefreshComplete();
		lvQuestionlist.setScrollingWhileRefreshingEnabled(true);
		lvQuestionlist.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel(getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(true, false)
				.setReleaseLabel(getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(getString(R.string.loading));
		lvQuestionlist.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(getString(R.string.loading));
		lvQuestionlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			}

			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				CharSequence label = DateUtils.formatDateTime(
						DrugSearchActivity.this, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// 无数据时显示无数据提示
				if (MedicineManager.getInstance().searchEnd) {
					refreshView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("无数据可加载！");
					// When searchEnd is set, no request is made; this task ends the pull-up so the
					// spinner does not stay open.
					new SlowRefreshTask(lvQuestionlist).execute();
				} else {
					// The keyword is read from the box again. The page that loads matches whatever
					// text the box holds at the moment of the pull.
					keyword = edit_text.getText().toString().trim();
					MedicineManager.getInstance().searchPage ++;
					getData(keyword, URLLoadingState.NO_SHOW);
				}
			}
		});

		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Closes any open DrugDetailFragmentActivity before another detail page is
				// started.
				AppManager.getAppManager().finishActivity(DrugDetailFragmentActivity.class);
				S_MedicineSearchData pV = (S_MedicineSearchData) parent.getItemAtPosition(position);
				// Rows without a s_medicineSearch payload are ignored. Otherwise the item's Id
				// goes to both DiseaseController and MedicineManager before navigating.
				if (pV != null && pV.s_medicineSearch != null) {
					DiseaseController.getInstance().setDiseaseId(pV.s_medicineSearch.Id);
					MedicineManager.getInstance().setMedicineId(pV.s_medicineSearch.Id);
					MedicineManager.getInstance().setSearchKey(pV.s_medicineSearch.Name);
					PageNavigator.startPage(DrugSearchActivity.this, PageEnum.DrugDetailAct);
				}
			}
		});

		footView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DeleteHistory();
			}
		});

		// An empty listener, so a tap on the header does nothing.
		headView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
	}
	
	private void setListener() {
		
		LLback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
		
		// Gives the box focus at once; the delayed runnable below then moves the caret and opens
		// the keyboard.
		edit_text.setFocusableInTouchMode(true);
		edit_text.requestFocus();

		// Runs once, 200 ms after setup, on the UI thread. The keyboard-hiding calls in
		// SearchListener, getData and the history click read inputManager, so it is assigned at
		// once.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		edit_text.postDelayed(new Runnable() {
			public void run() {
				cursor();
				inputManager.showSoftInput(edit_text, 0);
			}
		}, 200);

		edit_text.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				// Clearing the box returns to the history view. Any other text only shows the
				// confirm button.
				if (s.length() == 0) {
					tvNull.setVisibility(View.GONE);
					btnConfirm.setVisibility(View.GONE);
					ListViewHistory();
				} else {
					btnConfirm.setVisibility(View.VISIBLE);
				}
			}
		});
		
		edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action is handled and consumed; other actions return
				// false so the default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchListener(URLLoadingState.FULL_LOADING);
					return true;
				}
				return false;
			}
		});
		
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				SearchListener(URLLoadingState.FULL_LOADING);
			}
		});
		
		// This empty listener is replaced by the one initListView sets later, because onInitUI
		// calls initListView after this method.
		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		
		lvQuestionlistHistory
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						
						inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
						S_SearchHistory pV = (S_SearchHistory) arg0
								.getItemAtPosition(position);
						keyword = pV.history;
						// setText fires afterTextChanged with non-empty text, which shows
						// btnConfirm; getData then hides it again.
						edit_text.setText(keyword);
						// This path skips SearchListener, so the page is reset here and the tapped
						// keyword is not added to history again.
						MedicineManager.getInstance().searchPage = 1;
						getData(keyword, URLLoadingState.FULL_LOADING);
					}
				});
	}
	
	@Override
	protected void onInitUI() {
		edit_text.setHint("请输入药品名或疾病名查找");
		// setListener must come first: it assigns inputManager, and initListView must replace its
		// empty item-click listener.
		setListener();
		initListView();
	}
	
	@InjectEvent(EventCode.SearchDrugUI)
	public void SearchDrug(CodedEvent event){
		// Handles the SearchDrugUI event. An empty result shows tvNull and leaves the list mode
		// and adapter as they were.
		s_medicineSearchDataLists = MedicineManager.getInstance().getSearchDrugs();
		if(s_medicineSearchDataLists.size() == 0){
			tvNull.setVisibility(View.VISIBLE);
		}else{
			tvNull.setVisibility(View.GONE);
			// Pull-up paging is turned on only when there are more than 5 items; for example, 6
			// results allow loading more, while 5 turn pulling off.
			if(s_medicineSearchDataLists.size() > 5){
				lvQuestionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}else{
				lvQuestionlist.setMode(PullToRefreshBase.Mode.DISABLED);
			}
			// The adapter is created once and reused, so later pages only swap its items.
			if (drugAdapter == null) {
				drugAdapter = new MedicineSearchAdapter(this);
			}
			drugAdapter.setItems(s_medicineSearchDataLists);
			// searchPage above 1 means a pull-up load of a later page, so only the refresh spinner
			// is stopped; page 1 attaches the adapter to the list.
			if(MedicineManager.getInstance().searchPage > 1){
				drugAdapter.notifyDataSetChanged();
				lvQuestionlist.onRefreshComplete();
			}else{
				lvQuestionlist.setAdapter(drugAdapter);
			}
		}
		
	}
	
	/**
	 * The base-class hooks below are left empty on this screen.
	 */
	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onRequest() {
		
	}

	@Override
	public void refreshUI() {
		
	}
}
