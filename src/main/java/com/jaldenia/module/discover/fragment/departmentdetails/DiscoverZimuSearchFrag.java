/*
 * Two-pane browser of diseases by initial letter. The left list holds the letters from
 * R.array.pinyin, and the right list holds the results for the chosen letter from
 * DiseaseController.getZimuResults(). onRequest starts with letter "A"; tapping a letter resets
 * the results and paging before requesting again, and pulling up on the right list asks for the
 * next page until zimuNoMore is set. Each ZimupaiSearchUI event loads the results into the right
 * adapter and ends the pull state. Tapping a result stores it in DiseaseController and opens the
 * disease detail page.
 */
package com.jaldenia.module.discover.fragment.departmentdetails;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@InjectView(R.layout.porition_list)
public class DiscoverZimuSearchFrag extends BaseFragment {

	protected ListView lv_left;
	protected PullToRefreshListView lv_right;

	protected AskDialogAdapter adapter;
	protected SaosonOptionAdapter adapterRight;

	/**
	 * Tap guard for the right list. It is cleared after a valid tap opens the detail page and set
	 * again in onPause.
	 */
	boolean IS_CLICK_RIGHT = true;
	private List saosonList = new ArrayList();
	protected List level_left = new ArrayList();

	@InjectEvent(EventCode.ZimupaiSearchUI)
	public void zimupaiLoadData(CodedEvent event) {
		// An empty result leaves the adapter's items as they were. onRefreshComplete below runs
		// either way, so the pull-up state is ended on every answer.
		if (DiseaseController.getInstance().getZimuResults().size() > 0) {
			adapterRight.setItems(DiseaseController.getInstance().getZimuResults());
			adapterRight.notifyDataSetChanged();
		}
		lv_right.onRefreshComplete();

	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI(View view) {
		lv_left = (ListView) view.findViewById(R.id.lvDLeft);
		lv_right = (PullToRefreshListView) view.findViewById(R.id.lvDRight);
		// HealthManager.medicalCount holds the chosen letter's index and physicalProjectId holds
		// the chosen result's index, with -1 meaning no result is chosen. Both are reset whenever
		// the view is built.
		HealthManager.getInstance().medicalCount = 0;
		HealthManager.getInstance().physicalProjectId = -1;
		// 初始化内容
		String[] arrLevel1 = getResources().getStringArray(R.array.pinyin);
		// Cleared first so that building the view again does not append a second copy of the
		// letters.
		if (null != level_left) {
			level_left.clear();
		}
		level_left.addAll(Arrays.asList(arrLevel1));
		adapter = new AskDialogAdapter(getActivity(), level_left, true);

		lv_left.setAdapter(adapter);
		// 右边
		adapterRight = new SaosonOptionAdapter(getActivity());
		lv_right.setAdapter(adapterRight);
		lv_right.setMode(Mode.PULL_FROM_END);
		lv_right.setScrollingWhileRefreshingEnabled(false);
		lv_right.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
		lv_right.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
		// 上拉的状态提示
		lv_right.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
		lv_right.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));
		lv_right.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (IS_CLICK_RIGHT) {
					S_SaosonDiseaseData disease = (S_SaosonDiseaseData) parent.getItemAtPosition(position);
					if (disease == null) {
						return;
					}

					// Subtracts one for the pull-to-refresh list's header row, matching the
					// HealthManager convention where -1 means none.
					HealthManager.getInstance().physicalProjectId = position - 1;
					adapterRight.notifyDataSetChanged();
					DiseaseController.getInstance().setDiseaseId(disease.Id);
					DiseaseController.getInstance().setSymptomName(disease.Name);

					PageNavigator.startPage(getActivity(), PageEnum.DiseaseDetailBaseActivity);
					IS_CLICK_RIGHT = false;
				}

			}
		});

		lv_right.setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				CharSequence label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
				// When the end flag is set, no request goes out, so no UI event arrives to end the
				// pull and SlowRefreshTask is given the list instead. Otherwise the page advances,
				// for example from 1 to 2, before ZimupaiSearch is dispatched.
				if (!DiseaseController.getInstance().zimuNoMore) {
					DiseaseController.getInstance().zimuPage++;
					DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.NO_SHOW));
				} else {
					refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(lv_right).execute();

				}
			}
		});

		lv_left.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.notifyDataSetChanged();
				// Clears the shared results and redraws at once, so the previous letter's diseases
				// vanish before the new request answers.
				DiseaseController.getInstance().getZimuResults().clear();
				adapterRight.notifyDataSetChanged();

				// Paging starts over for the new letter. For example, tapping position 2 sets
				// zimuLetter to level_left[2], zimuPage to 1 and medicalCount to 2.
				DiseaseController.getInstance().zimuLetter = (String) level_left.get(position);
				DiseaseController.getInstance().zimuPage = 1;
				DiseaseController.getInstance().zimuNoMore = false;

				HealthManager.getInstance().medicalCount = position;
				HealthManager.getInstance().physicalProjectId = -1;
				DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.FULL_LOADING));

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
		IS_CLICK_RIGHT = true;
	}

	@Override
	protected void onRequest() {
		if (adapter != null) {
		}
		// adapterRight is null-checked in case onRequest runs before onInitUI has created it; the
		// shared results are cleared regardless.
		DiseaseController.getInstance().getZimuResults().clear();
		if (adapterRight != null) {
			adapterRight.notifyDataSetChanged();
		}

		DiseaseController.getInstance().zimuLetter = "A";
		DiseaseController.getInstance().zimuPage = 1;
		DiseaseController.getInstance().zimuNoMore = false;

		// 争对 A 数据请求
		DispatchEvent(new RequestEvent(EventCode.ZimupaiSearch, URLLoadingState.FULL_LOADING));
	}

	@Override
	public void onShow() {

	}
}
