/*
 * Drives a doctor search screen: the keyboard's search action or the confirm button reads the
 * trimmed keyword, records it in the search history under the "discover" type, and dispatches a
 * SearchDoctor request for page 1 of 15 results. Results are shown by loadData, which reads the
 * doctor list held in HospitalDataCache and either attaches a fresh adapter or refreshes the
 * existing one when a later page was loaded. Pulling up at the list's end increments the page
 * index shared through HospitalDataCache until its ended flag is set. Clearing the input swaps the
 * result list for the stored history, whose rows rerun a search when tapped.
 */
package com.jaldenia.module.discover;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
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

import app.adapter.DoctorListAdapter;
import app.adapter.HistoryAdapter;

import app.data.HealthManager;
import app.data.HospitalDataCache;
import app.data.SearchHistoryManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SearchDocData;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.event.SearchDoctorHandler;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ask.fragment.InformationFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 
 * 医生搜索页面
 * 
 */
@InjectView(R.layout.ask_layout_search1)
public class DiscoverDoctorSearchActivity extends BaseControl {

	String keyword;// 搜索的关键字

	@InjectView(R.id.questionlist)
	PullToRefreshListView lvQuestionlist;// 经过筛选的医生列表数据

	@InjectView(R.id.questionlistHistory)
	private ListView lvQuestionlistHistory;// 搜索历史列表

	@InjectView(R.id.LLback)
	private LinearLayout LLback;// 返回按钮

	@InjectView(R.id.edit_text)
	EditText edit_text;// 输入框

	@InjectView(R.id.btnConfirm)
	Button btnConfirm;// 搜索按钮

	@InjectView(R.id.tvNull)
	TextView tvNull;// 无数据时的提示

	@InjectView(R.id.history_ll)
	LinearLayout history_ll;// 历史记录区域

	@InjectView(R.id.myfootView)
	private LinearLayout footView;

	@InjectView(R.id.myheadView)
	private LinearLayout headView;

	/**
	 * Replaced by a new adapter for each page-1 result in loadData and reused for later pages.
	 */
	private DoctorListAdapter searchDoctorAdapter;

	InputMethodManager inputManager;

	private SearchDoctorHandler searchDoctorListener;

	/**
	 * Created by the first ListViewHistory call and reused by every later call.
	 */
	HistoryAdapter historyAdapter;

	/**
	 * Reassigned to the list returned by SearchHistoryManager each time ListViewHistory runs.
	 */
	List s_searchHistorieList;

	/**
	 * Type tag passed to SearchHistoryManager when history is read or added, and used as the
	 * "type" value when it is deleted.
	 */
	String HISTORY_TYPE = "discover";

	/**
	 * Holds the list last read from HospitalDataCache in loadData; the initial empty list is
	 * replaced before it is used.
	 */
	private List s_searchDocDatas = new ArrayList<S_SearchDocData>();

	public DiscoverDoctorSearchActivity() {
		super();
		s_searchHistorieList = new ArrayList();
	}

	@Override
	protected void onInitEvent() {
		searchDoctorListener = new SearchDoctorHandler(this);
	}

	@Override
	protected void onInitUI() {
		edit_text.setHint("请输入医生姓名查找");
		setListener();
		// initListView calls ListViewHistory first, so the screen opens on the stored searches
		// rather than on the result list.
		initListView();
	}

	/*
	 * 删除搜索历史
	 */
	final void DeleteHistory() {
		// Only the positive button deletes: it removes the S_SearchHistory rows whose "type"
		// matches HISTORY_TYPE, empties the in-memory list and hides the history area, while
		// cancel just dismisses.
		CustomDialog.Builder builder = new CustomDialog.Builder(this, R.layout.msg_top_layout);
		builder.setMessage("您确定要删除搜索历史吗?");
		builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				SearchHistoryManager.getInstance().db.deleteByValue(S_SearchHistory.class, HISTORY_TYPE, "type");
				s_searchHistorieList.clear();
				// historyAdapter already exists here, because onInitUI builds it through
				// initListView before this footer can be tapped.
				historyAdapter.notifyDataSetChanged();
				history_ll.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(android.content.DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/*
	 * ListView显示历史记录
	 */
	final void ListViewHistory() {
		tvNull.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.GONE);
		lvQuestionlistHistory.setVisibility(View.VISIBLE);
		// setType precedes getHistories so the read uses the same HISTORY_TYPE that addHistory and
		// DeleteHistory use.
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		s_searchHistorieList.clear();
		// Because the field is reassigned, the clear above empties only the previous list object.
		s_searchHistorieList = SearchHistoryManager.getInstance().getHistories();
		// An existing adapter is updated only when the new list is non-empty; the first call
		// creates the adapter and shows or hides the history area by the list's size.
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

	/*
	 * 点击键盘或"重新搜索"时执行的搜索监听
	 */
	final void SearchListener(URLLoadingState state) {
		// The keyboard is hidden and the result adapter detached before the keyword is checked, so
		// even an empty keyword clears the shown results.
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		lvQuestionlist.setAdapter(null);
		// Each new search starts again from page 1, with paging reopened.
		HospitalDataCache.getInstance().searchDoctorPageIndex = 1;
		HospitalDataCache.getInstance().searchDoctorEnded = false;
		// Input made only of spaces trims to an empty keyword and shows the keyword-empty toast.
		keyword = edit_text.getText().toString().trim();
		if (keyword == null || "".equals(keyword)) {
			showToast(getString(R.string.keywordnull));
		} else {
			SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
			// The keyword is saved to history before the request is sent, whatever results it
			// later gets.
			SearchHistoryManager.getInstance().addHistory(keyword);
			getData(keyword, state);
			btnConfirm.setVisibility(View.GONE);
			lvQuestionlist.setVisibility(View.VISIBLE);
			history_ll.setVisibility(View.GONE);
		}
	}

	/*
	 * 编辑框光标置于文字之后
	 */
	final void cursor() {
		CharSequence text = edit_text.getText();
		// Text that is not Spannable leaves the caret where it is.
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/*
	 * 向服务器获取数据
	 */
	final void getData(String keyword, URLLoadingState state) {
		btnConfirm.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
		// Every request, including each later page, reports the keyword to the statistics manager.
		StatisticsManager.getInstance().sendWordStat(Statistical.STATISTICAL_SEARCHWORD.getCode(), keyword);
		TreeMap<String, String> param = new TreeMap<String, String>();
		// The page comes from the shared HospitalDataCache field, so callers set or increment it
		// first; after two pull-ups from a fresh search it is "3".
		param.put("Page", HospitalDataCache.getInstance().searchDoctorPageIndex + "");
		param.put("listtype", "doctor");
		// Page size is fixed at 15 results per request.
		param.put("Size", "15");
		param.put("keyword", keyword);
		// The request is only dispatched here; loadData, bound to SearchDoctorUI, reads the
		// results from HospitalDataCache rather than from this call.
		this.DispatchEvent(new RequestEvent(EventCode.SearchDoctor, "/DataCenter/doctor/_so", param, state));
	}

	private void initListView() {
		ListViewHistory();
		lvQuestionlist.onRefreshComplete();
		lvQuestionlist.setScrollingWhileRefreshingEnabled(true);
		// Proxy (true, false) sets the labels of the pull-down header, and (false, true) sets
		// those of the pull-up footer.
		lvQuestionlist.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.loading));
		lvQuestionlist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// While pages remain, pull-up increments the page and requests it without a
				// loading indicator; the text is read again, so an edited but unsubmitted keyword
				// is used for the next page.
				if (HospitalDataCache.getInstance().searchDoctorEnded == false) {
					HospitalDataCache.getInstance().searchDoctorPageIndex++;
					keyword = edit_text.getText().toString().trim();
					getData(keyword, URLLoadingState.NO_SHOW);
				} else {
					// Once the end is reached, the footer label is changed and SlowRefreshTask is
					// started with the list instead of sending a request.
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(lvQuestionlist).execute();
				}
			}
		});
	}

	private void setListener() {
		LLback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		edit_text.setFocusableInTouchMode(true);
		edit_text.requestFocus();
		// inputManager is assigned at once; the task runs on the UI thread, 200 ms after onInitUI
		// returns.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		edit_text.postDelayed(new Runnable() {
			@Override
			public void run() {
				cursor();
				inputManager.showSoftInput(edit_text, 0);
			}
		}, 200);
		edit_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the text hides the confirm button and returns to the history list, and
				// any non-empty text shows the button.
				if (s.length() == 0) {
					tvNull.setVisibility(View.GONE);
					btnConfirm.setVisibility(View.GONE);
					ListViewHistory();
				} else {
					btnConfirm.setVisibility(View.VISIBLE);
				}
				// The slide animation runs on every text change, empty or not.
				ActivityAnimator.getInstance(DiscoverDoctorSearchActivity.this).slideInFromLeft();
			}
		});
		edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action starts a search, with no loading indicator; returning
				// false leaves other actions to their default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchListener(URLLoadingState.NO_SHOW);
					return true;
				}
				return false;
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A search from the button shows the full loading indicator, unlike a search from
				// the keyboard.
				SearchListener(URLLoadingState.FULL_LOADING);
			}
		});

		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// Any open InformationFragmentActivity is finished first, then the chosen doctor's
				// id and name are stored in HealthManager before that page is started.
				AppManager.getAppManager().finishActivity(InformationFragmentActivity.class);
				S_SearchDocData data = (S_SearchDocData) parent.getItemAtPosition(position);
				HealthManager.getInstance().setDoctorId(data.Id);
				HealthManager.getInstance().setDoctorName(data.Name);
				PageNavigator.startPage(DiscoverDoctorSearchActivity.this, PageEnum.InformationFragment);
			}
		});
		lvQuestionlistHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
				S_SearchHistory history = (S_SearchHistory) parent.getItemAtPosition(position);
				keyword = history.history;
				// For a non-empty entry, setText fires the TextWatcher, which shows the confirm
				// button.
				edit_text.setText(keyword);
				// Going back to page 1 makes loadData attach a fresh adapter instead of treating
				// this as a further page, and the new keyword can page again.
				HospitalDataCache.getInstance().searchDoctorPageIndex = 1;
				HospitalDataCache.getInstance().searchDoctorEnded = false;
				// Unlike SearchListener, this path does not add the keyword to history again;
				// getData itself shows the result list and hides the history area.
				getData(keyword, URLLoadingState.FULL_LOADING);
			}
		});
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

	@InjectEvent(EventCode.SearchDoctorUI)
	public void loadData(CodedEvent event) {
		// The list comes from HospitalDataCache, and the event argument is not read.
		s_searchDocDatas = HospitalDataCache.getInstance().getSearchDoctorList();
		// An empty list shows the no-data hint in place of the results.
		if (s_searchDocDatas.size() == 0) {
			tvNull.setVisibility(View.VISIBLE);
			lvQuestionlist.setVisibility(View.GONE);
		} else {
			int size = HospitalDataCache.getInstance().getSearchDoctorList().size();
			// Fewer than 4 doctors disables pulling entirely, and 4 or more allows only pull-up
			// from the end: 3 results turn paging off, while 15 leave it on.
			if (size < 4) {
				lvQuestionlist.setMode(PullToRefreshBase.Mode.DISABLED);
			} else {
				lvQuestionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			tvNull.setVisibility(View.GONE);
			lvQuestionlist.setVisibility(View.VISIBLE);
			// A new adapter is built for page 1 or when none exists yet, and later pages reuse the
			// current one.
			if (searchDoctorAdapter == null || HospitalDataCache.getInstance().searchDoctorPageIndex < 2)
				searchDoctorAdapter = new DoctorListAdapter(this);
			searchDoctorAdapter.setSearchDoctors(s_searchDocDatas);
			// Later pages only notify the adapter and end the pull-up refresh, while page 1
			// attaches the adapter that SearchListener had detached.
			if (HospitalDataCache.getInstance().searchDoctorPageIndex > 1) {
				searchDoctorAdapter.notifyDataSetChanged();
				lvQuestionlist.onRefreshComplete();
			} else {
				lvQuestionlist.setAdapter(searchDoctorAdapter);
			}
		}
	}

	@Override
	protected void onRequest() {
	}

	@Override
	public void refreshUI() {
	}

}
