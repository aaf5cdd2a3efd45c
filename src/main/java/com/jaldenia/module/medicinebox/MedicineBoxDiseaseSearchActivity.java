/*
 * Drives a disease search screen: text submitted by the search key or the confirm button is stored
 * in search history under HISTORY_TYPE and sent as a MedicineBoxDiseaseSearch request. The keyword
 * and page number live in the MedicineManager singleton rather than in the event. Results handled
 * for MedicineBoxDiseaseSearchUI fill a pull-to-refresh list, which pages forward on pull-up until
 * diseaseSearchEnd is set. While the text is empty the history list is shown instead: tapping a
 * row reruns that search, and the footer view deletes all history of this type after confirmation.
 */
package com.jaldenia.module.medicinebox;

import air.com.jaldenia.JaldeNia.R;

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

import app.adapter.DiseaseSearchAdapter2;
import app.adapter.HistoryAdapter;

import app.data.MedicineManager;
import app.data.SearchHistoryManager;
import app.data.StatisticsManager;

import com.jaldenia.Config.Statistical;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_SearchHistory;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.SlowRefreshTask;
import com.jaldenia.widget.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 药箱专病-搜索页面
 */
@InjectView(R.layout.ask_layout_search)
public class MedicineBoxDiseaseSearchActivity extends BaseControl
{

	@InjectView(R.id.LLback)
	private LinearLayout LLback;
	@InjectView(R.id.myheadView)
	private LinearLayout headView;
	@InjectView(R.id.myfootView)
	private LinearLayout footView;

	@InjectView(R.id.btnConfirm)
	Button btnConfirm;
	@InjectView(R.id.edit_text)
	EditText edit_text;
	@InjectView(R.id.questionlist)
	PullToRefreshListView lvQuestionlist;
	@InjectView(R.id.history_ll)
	LinearLayout history_ll;
	@InjectView(R.id.tvNull)
	TextView tvNull;
	@InjectView(R.id.questionlistHistory)
	private ListView lvQuestionlistHistory;

	/**
	 * Built on the first result page and reused for later pages, so appended pages refresh in
	 * place instead of replacing the adapter.
	 */
	private DiseaseSearchAdapter2 searchAdapter;
	HistoryAdapter historyAdapter;
	String keyword;
	private boolean hasHead = false;
	private boolean hasFoot = false;
	// 搜索历史类型
	String HISTORY_TYPE = "boxdisease";
	InputMethodManager inputManager;

	/**
	 * Replaced by the list from MedicineManager.getArticles on each result, not appended to.
	 */
	private List s_categoryDiseaseDataList = new ArrayList();
	List s_searchHistorieList = new ArrayList();

	@Override
	protected void onInitUI()
	{
		edit_text.setHint("搜索疾病");
		setListener();
		initListView();
	}

	@Override
	protected void onInitEvent()
	{

	}

	@Override
	protected void onRequest()
	{
		ListViewHistory();
	}

	@Override
	public void refreshUI()
	{
	}

	private void initListView()
	{
		// The first call builds and attaches the history adapter, so the history list has one
		// before any search runs.
		ListViewHistory();
		lvQuestionlist.onRefreshComplete();
		lvQuestionlist.setScrollingWhileRefreshingEnabled(true);
		lvQuestionlist.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(true, false).setReleaseLabel(
				getString(R.string.refreshing));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				getString(R.string.loading));
		lvQuestionlist.getLoadingLayoutProxy(false, true).setReleaseLabel(
				getString(R.string.loading));

		lvQuestionlist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
				{

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView)
					{

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView)
					{
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						// While diseaseSearchEnd is false, the page counter is advanced before the
						// request so MedicineManager asks for the next page, e.g. page 1 becomes
						// 2. The key is reread from the edit box, not from keyword.
						if (!MedicineManager.getInstance().diseaseSearchEnd)
						{
							MedicineManager.getInstance().diseaseSearchPage++;
							String key = edit_text.getText().toString().trim();
							getData(key, URLLoadingState.NO_SHOW);
						} else
						{
							// With no more pages no request is sent; only the footer label changes
							// and SlowRefreshTask is handed the list.
							refreshView.getLoadingLayoutProxy(false, true)
									.setRefreshingLabel("无数据可加载！");
							new SlowRefreshTask(lvQuestionlist).execute();
						}
					}

				});
	}

	/**
	 * 设置监听
	 */
	private void setListener()
	{
		LLback.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		edit_text.setFocusableInTouchMode(true);
		edit_text.requestFocus();

		// Shows the keyboard 200 ms after setup, on the UI thread. getData, SearchListener and the
		// history click read inputManager, so it is assigned at once.
		inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		edit_text.postDelayed(new Runnable()
		{
			public void run()
			{
				cursor();
				inputManager.showSoftInput(edit_text, 0);
			}
		}, 200);

		edit_text.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

				// Clearing the box returns to the history view and hides the confirm button and
				// empty-result text; any non-empty text shows the confirm button again, so an
				// edited search can be resubmitted.
				if (s.length() == 0)
				{
					tvNull.setVisibility(View.GONE);
					btnConfirm.setVisibility(View.GONE);
					ListViewHistory();
				} else
				{
					btnConfirm.setVisibility(View.VISIBLE);
				}
				ActivityAnimator.getInstance(
						MedicineBoxDiseaseSearchActivity.this)
						.slideInFromLeft();
			}
		});
		edit_text.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event)
			{

				boolean handled = false;
				// Only the IME search action is consumed; other actions return false and get the
				// default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					SearchListener(URLLoadingState.FULL_LOADING);
					handled = true;
				}
				return handled;
			}
		});
		btnConfirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				SearchListener(URLLoadingState.FULL_LOADING);
			}
		});

		lvQuestionlist.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{

			}
		});
		lvQuestionlistHistory.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(),
						0);
				S_SearchHistory history = (S_SearchHistory) parent
						.getItemAtPosition(position);
				keyword = history.history;

				// setText fires afterTextChanged, which shows the confirm button for the non-empty
				// keyword; getData runs afterwards and hides it again. A history tap resets paging
				// to 1 but does not add the keyword to history again.
				edit_text.setText(keyword);
				MedicineManager.getInstance().diseaseSearchPage = 1;
				getData(keyword, URLLoadingState.FULL_LOADING);

			}
		});
		footView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				DeleteHistory();
			}
		});
		headView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}
		});
	}

	/**
	 * 向服务器请求数据
	 * 
	 * @param queryKey
	 *            搜索关键字
	 */
	final void getData(String queryKey, URLLoadingState sh)
	{
		// Switches from history to the result list. sh picks the loading indicator: FULL_LOADING
		// for a new search, NO_SHOW for pull-up.
		btnConfirm.setVisibility(View.GONE);
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		lvQuestionlist.setVisibility(View.VISIBLE);
		history_ll.setVisibility(View.GONE);
		StatisticsManager.getInstance().sendWordStat(
				Statistical.STATISTICAL_SEARCHWORD.getCode(), queryKey);
		// The keyword reaches the request through MedicineManager, not the event, so it must be
		// set before DispatchEvent. This method leaves the page counter alone: callers set
		// diseaseSearchPage first, to 1 for a new search or +1 for pull-up.
		MedicineManager.getInstance().setDiseaseSearchKeyword(queryKey);
		DispatchEvent(new RequestEvent(EventCode.MedicineBoxDiseaseSearch, sh));
	}

	/**
	 * 
	 * 搜索通用事件（软键盘搜索和搜索按钮）
	 */
	final void SearchListener(URLLoadingState sh)
	{
		// 隐藏虚拟键盘
		inputManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);
		// Detaching the adapter clears old results at once, and page 1 makes DiseaseSearch build a
		// fresh adapter. A whitespace-only entry such as "  " trims to "" and only shows a toast,
		// with no history entry or request.
		lvQuestionlist.setAdapter(null);
		MedicineManager.getInstance().diseaseSearchPage = 1;
		keyword = edit_text.getText().toString().trim();
		if (keyword != null && !"".equals(keyword))
		{
			// 记录搜索历史
			SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
			// History is written before the request, so a search is recorded even if it returns
			// nothing.
			SearchHistoryManager.getInstance().addHistory(keyword);

			getData(keyword, sh);
			btnConfirm.setVisibility(View.GONE);
			lvQuestionlist.setVisibility(View.VISIBLE);
			history_ll.setVisibility(View.GONE);
		} else
		{
			showToast(getString(R.string.keywordnull));
		}
	}

	/**
	 * 接收搜索疾病返回
	 */
	@InjectEvent(EventCode.MedicineBoxDiseaseSearchUI)
	public void DiseaseSearch(CodedEvent event)
	{
		s_categoryDiseaseDataList = MedicineManager.getInstance()
				.getArticles();
		// An empty result hides the list and shows tvNull; otherwise the list is shown and
		// configured from the page counter.
		if (s_categoryDiseaseDataList.size() == 0)
		{
			lvQuestionlist.onRefreshComplete();
			tvNull.setVisibility(View.VISIBLE);
			lvQuestionlist.setVisibility(View.GONE);
		} else
		{
			tvNull.setVisibility(View.GONE);
			lvQuestionlist.setVisibility(View.VISIBLE);
			// Fewer than 13 results on page 1 leaves nothing to page, so pulling is disabled. For
			// example, 8 results on page 1 give DISABLED, while 13 or more, or any later page,
			// give PULL_FROM_END.
			if (s_categoryDiseaseDataList.size() < 13
					&& MedicineManager.getInstance().diseaseSearchPage == 1)
			{
				lvQuestionlist.setMode(PullToRefreshBase.Mode.DISABLED);
			} else
			{
				lvQuestionlist.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			}
			// Page 1, or a missing adapter, gets a new adapter attached with setAdapter. Later
			// pages keep the same adapter, hand it the whole list and only notify it.
			if (searchAdapter == null || MedicineManager.getInstance().diseaseSearchPage < 2)
				searchAdapter = new DiseaseSearchAdapter2(
						MedicineBoxDiseaseSearchActivity.this);
			searchAdapter.setDiseases(s_categoryDiseaseDataList);
			if (MedicineManager.getInstance().diseaseSearchPage > 1)
			{
				searchAdapter.notifyDataSetChanged();
			} else
			{
				lvQuestionlist.setAdapter(searchAdapter);
			}
			lvQuestionlist.onRefreshComplete();
		}
	}

	// 游标移动到最后
	final void cursor()
	{
		// Places the caret after the last character. An EditText's text is Editable, which is
		// Spannable, so the check passes for the edit box.
		CharSequence text = edit_text.getText();
		if (text instanceof Spannable)
		{
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}
	}

	/* 对搜索历史的操作 */
	final void ListViewHistory()
	{
		tvNull.setVisibility(View.GONE);
		lvQuestionlist.setVisibility(View.GONE);
		lvQuestionlistHistory.setVisibility(View.VISIBLE);
		SearchHistoryManager.getInstance().setType(HISTORY_TYPE);
		s_searchHistorieList.clear();
		s_searchHistorieList = SearchHistoryManager.getInstance()
				.getHistories();
		// On the first call, the adapter is created and history_ll is set from the count. On later
		// calls, the adapter is refreshed and history_ll shown only when the list is non-empty; an
		// empty list leaves history_ll as it was.
		if (historyAdapter != null)
		{
			if (s_searchHistorieList.size() != 0)
			{
				history_ll.setVisibility(View.VISIBLE);
				historyAdapter.setItems(s_searchHistorieList);
				historyAdapter.notifyDataSetChanged();
			}

		} else
		{
			historyAdapter = new HistoryAdapter(this);
			historyAdapter.setItems(s_searchHistorieList);
			lvQuestionlistHistory.setAdapter(historyAdapter);
			if (s_searchHistorieList.size() != 0)
			{
				history_ll.setVisibility(View.VISIBLE);
			} else
			{
				history_ll.setVisibility(View.GONE);
			}
		}
		lvQuestionlist.setVisibility(View.GONE);
	}

	/**
	 * 删除搜索历史
	 * 
	 */
	final void DeleteHistory()
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(this,
				R.layout.msg_top_layout);
		builder.setMessage("您确定要删除搜索历史吗?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Deletes stored S_SearchHistory rows whose "type" column matches HISTORY_TYPE.
				// The in-memory list is then cleared and the container hidden, so the screen
				// matches the store without a reload.
				SearchHistoryManager.getInstance().db.deleteByValue(
						S_SearchHistory.class, HISTORY_TYPE, "type");
				s_searchHistorieList.clear();
				historyAdapter.notifyDataSetChanged();
				history_ll.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		builder.create().show();
	}
}
