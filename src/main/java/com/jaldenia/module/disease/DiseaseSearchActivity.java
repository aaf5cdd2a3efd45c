/*
 * Runs the disease keyword search screen. An empty search box shows saved history, and a submitted
 * keyword shows paged results. Submitting a keyword from the keyboard's search action or the
 * confirm button saves it to SearchHistoryManager under the "disease" type. It then resets
 * DiseaseController's page to 1 and dispatches a DiseaseSearch request event. When a
 * DiseaseSearchUI event reaches loadData, refreshUI reads the controller's items and either shows
 * the empty label, installs a new adapter for page 1, or updates the existing adapter for later
 * pages. Pulling up on the results raises the shared page counter and requests the next page until
 * the controller reports no more data.
 */
package com.jaldenia.module.disease;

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
import app.adapter.SearchDiseaseAdapter;

import app.data.DiseaseController;
import app.data.SearchHistoryManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SaosonDiseaseData;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DiseaseSearchHandler;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.disease.fragment.DiseaseDetailBaseActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.ask_layout_search)
public class DiseaseSearchActivity extends BaseControl {
	@InjectView(R.id.questionlist)
	PullToRefreshListView lvQuestionlist;
	@InjectView(R.id.edit_text)
	EditText edit_text;

	@InjectView(R.id.btnConfirm)
	Button btnConfirm;
	@InjectView(R.id.LLback)
	private LinearLayout LLback;
	private SearchDiseaseAdapter searchDiseaseAdapter;
	private DiseaseSearchHandler diseaseSearchListener;
	@InjectView(R.id.questionlistHistory)
	private ListView lvQuestionlistHistory;
	/**
	 * Last trimmed search text; submitting, pull-up paging and history taps each overwrite it.
	 */
	String keyword = "";
	@InjectView(R.id.myheadView)
	private LinearLayout headView;
	@InjectView(R.id.myfootView)
	private LinearLayout footView;
	/**
	 * Replaced by DiseaseController's item list on each refreshUI call.
	 */
	private List s_saosonDiseaseDatas = new ArrayList();
	HistoryAdapter historyAdapter;// 历史记录适配器
	/**
	 * SearchHistoryManager keeps one current type, so this is set on it before every history read
	 * or add.
	 */
	String HISTORY_TYPE = "disease";
	/**
	 * The reference is replaced by the manager's list each time history is shown.
	 */
	List s_searchHistorieList = new ArrayList();
	InputMethodManager inputManager;
	@InjectView(R.id.tvNull)
	TextView tvNull;
	@InjectView(R.id.history_ll)
	LinearLayout history_ll;

	/**
	 * Asks for confirmation. On confirm, deletes S_SearchHistory rows by HISTORY_TYPE on the
	 * "type" column, then empties the in-memory list and hides the history panel so the screen
	 * matches without a reload.
	 */
	final void DeleteHistory() {
		final CustomDialog.Builder builder = new CustomDialog.Builder(this,
				R.layout.msg_top_layout);
		builder.setMessage("您确定要删除搜索历史吗?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SearchHistoryManager.getInstance().db.deleteByValue(
								S_SearchHistory.class, HISTORY_TYPE, "type");
						s_searchHistorieList.clear();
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
		// 生成dialog
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Switches the screen to history mode and reloads the saved keywords. The first call creates
	 * and attaches the adapter and sets the panel's visibility either way. Later calls update only
	 * when the list is non-empty, so an empty reload leaves the panel and adapter as they were.
	 */
	final void ListViewHistory() {
		tvNull.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.GONE);
		lvQuestionlistHistory.setVisibility(View.VISIBLE);
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		// The old list is cleared before the reference is swapped for the manager's fresh list.
		s_searchHistorieList.clear();
		s_searchHistorieList = SearchHistoryManager.getInstance().getHistories();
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
			if (s_searchHistorieList.size() != 0)
				history_ll.setVisibility(View.VISIBLE);
			else
				history_ll.setVisibility(View.GONE);
		}
		lvQuestionlist.setVisibility(View.GONE);
	}

	/**
	 * The state picks the request's loading display: NO_SHOW from the keyboard search action,
	 * FULL_LOADING from the confirm button. The results adapter is removed and the page is reset
	 * before the empty check, so an empty submit still clears the list but sends nothing.
	 */
	final void SearchListener(URLLoadingState state) {
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		lvQuestionlist.setAdapter(null);
		DiseaseController.getInstance().dataPage = 1;
		keyword = edit_text.getText().toString().trim();
		// Input is trimmed first, so text of only spaces counts as empty and shows the toast.
		if (keyword == null || "".equals(keyword)) {
			showToast(getString(R.string.keywordnull));
			return;
		}
		// Type is set first so the keyword is stored as disease history.
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		SearchHistoryManager.getInstance().addHistory(keyword);
		getData(keyword, state);
		btnConfirm.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
	}

	// 将光标移到输入框文字末尾
	final void cursor() {

		// Places the caret after the last character. An EditText's text is an Editable, which is
		// Spannable, so the selection is normally set.
		CharSequence text = edit_text.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/**
	 * Shows the results list, then sends a search-word statistic and the request for the current
	 * page. This happens for every page, including pull-up loads. The page number comes from the
	 * shared controller counter and the size is fixed at 20; for example, page 3 sends Page="3",
	 * Size="20".
	 */
	final void getData(String s, URLLoadingState state) {
		btnConfirm.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
		StatisticsManager.getInstance().sendWordStat(
				Statistical.STATISTICAL_SEARCHWORD.getCode(), s);
		Map map = new TreeMap();
		map.put("Page", DiseaseController.getInstance().dataPage + "");
		map.put("listtype", "so");
		map.put("Size", "20");
		map.put("keyword", s);
		DispatchEvent(new RequestEvent(EventCode.DiseaseSearch,
				("/DataCenter/Disease/_search"), map, state));

	}

	@InjectEvent(EventCode.DiseaseSearchUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	protected void onInitEvent() {
		// Created once here; BaseControl removes it with the page's other handler fields.
		diseaseSearchListener = new DiseaseSearchHandler(this);
	}

	/**
	 * History is shown first because the box starts empty. PULL_FROM_END allows only pull-up
	 * paging.
	 */
	private void initListView() {
		ListViewHistory();
		lvQuestionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		lvQuestionlist.onRefreshComplete();
		lvQuestionlist.setScrollingWhileRefreshingEnabled(true);
		// In this library, (true, false) addresses the start (header) loading layout and (false,
		// true) the end (footer) one.
		lvQuestionlist.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.loading));
		lvQuestionlist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase refreshView) {
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// While more data exists, the page counter is raised before getData reads
						// it. Otherwise the footer shows a no-data label and the list is handed to
						// SlowRefreshTask instead of sending a request.
						if (!DiseaseController.getInstance().zimuHasNoData) {
							DiseaseController.getInstance().dataPage++;
							// The next page is requested for whatever text is in the box now.
							keyword = edit_text.getText().toString().trim();
							getData(keyword, URLLoadingState.NO_SHOW);
						} else {
							refreshView.getLoadingLayoutProxy(false, true)
									.setRefreshingLabel("无数据可加载！");
							new SlowRefreshTask(lvQuestionlist).execute();
						}
					}
				});
	}

	@Override
	protected void onInitUI() {
		edit_text.setHint(R.string.disease_search);// 输入框默认文字
		// Listeners are attached before initListView, which may already show history.
		setListener();
		initListView();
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

		// inputManager is assigned before the keyboard opens, 200 ms later on the UI thread.
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		edit_text.postDelayed(new Runnable() {
			@Override
			public void run() {
				cursor();
				inputManager.showSoftInput(edit_text, 0);
			}
		}, 200);// 设置延时 0.2s

		edit_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 搜索历史
				if (s.length() == 0) {// 输入的为空 显示搜索历史
					tvNull.setVisibility(View.GONE);
					btnConfirm.setVisibility(View.GONE);
					ListViewHistory();
				} else {
					btnConfirm.setVisibility(View.VISIBLE);
				}
				// The slide animation runs on every text change, not only when switching views.
				ActivityAnimator.getInstance(DiseaseSearchActivity.this)
						.slideInFromLeft();
			}
		});
		edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean flag = false;
				// Only the search action is consumed; returning false leaves other editor actions
				// to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					SearchListener(URLLoadingState.NO_SHOW);
					flag = true;
				}
				return flag;
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchListener(URLLoadingState.FULL_LOADING);
			}
		});
		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Any open detail activity is finished before a new one starts.
				AppManager.getAppManager().finishActivity(
						DiseaseDetailBaseActivity.class);
				inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
				S_SaosonDiseaseData s_saosonDiseaseData = (S_SaosonDiseaseData) parent
						.getItemAtPosition(position);
				// startPage receives no item data here, so the chosen disease's id and name reach
				// the detail page only through DiseaseController.
				DiseaseController.getInstance().setDiseaseId(
						s_saosonDiseaseData.Id);
				DiseaseController.getInstance().setSymptomName(
						s_saosonDiseaseData.Name);
				PageNavigator.startPage(DiseaseSearchActivity.this,
						PageEnum.DiseaseDetailBase);
			}
		});
		lvQuestionlistHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
				S_SearchHistory s_searchHistorie = (S_SearchHistory) parent
						.getItemAtPosition(position);
				// setText triggers afterTextChanged, which shows the confirm button; getData then
				// hides it again. A history tap does not call addHistory, so the entry is not
				// saved a second time.
				keyword = s_searchHistorie.history;
				edit_text.setText(keyword);
				DiseaseController.getInstance().dataPage = 1;
				getData(keyword, URLLoadingState.FULL_LOADING);
			}
		});

		footView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeleteHistory();
			}
		});
		// The empty listener makes the header clickable, so taps on it are consumed instead of
		// passing through.
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}

	@Override
	public void refreshUI() {
		// An empty controller list shows tvNull and hides the results, whatever the page.
		s_saosonDiseaseDatas = DiseaseController.getInstance()
				.getDiseaseItems();
		if (s_saosonDiseaseDatas.size() == 0) {
			tvNull.setVisibility(View.VISIBLE);
			lvQuestionlist.setVisibility(View.GONE);
		} else {
			tvNull.setVisibility(View.GONE);
			lvQuestionlist.setVisibility(View.VISIBLE);
			// On page 1 a new adapter is always made and set on the list, which drops the old
			// results. For example, on page 3 the existing adapter gets the controller's list, is
			// notified, and the pull-up refresh is ended.
			if (searchDiseaseAdapter == null || DiseaseController.getInstance().dataPage < 2)
				searchDiseaseAdapter = new SearchDiseaseAdapter(this);
			searchDiseaseAdapter.setItems(s_saosonDiseaseDatas);
			if (DiseaseController.getInstance().dataPage > 1) {
				searchDiseaseAdapter.notifyDataSetChanged();
				lvQuestionlist.onRefreshComplete();
			} else {
				lvQuestionlist.setAdapter(searchDiseaseAdapter);
			}
		}
	}
}
