/*
 * Lists comments on the current medicine and lets the user open an evaluation page. LoadWeb
 * dispatches a WebComment request to the comment search path with the medicine id. The
 * WebCommentUI event then runs loadData, which reads the count and items from HealthManager and
 * shows either the list or an empty layout. The WebCommentHandler built in onInitEvent is removed
 * again in removeListener. Pulling up either ends with a fixed message when HealthManager's
 * cityLoading flag is set, or repeats the request.
 */
package com.jaldenia.module.medicinebox.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CommentAdapter2;

import app.data.HealthManager;
import app.data.MedicineManager;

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
public class DrugEvaluationFrag extends BaseFragment {

	PullToRefreshListView lvJudge;
	private LinearLayout LLNull, ask_bottom;
	private TextView tvEva;
	private CommentAdapter2 webCommentAdapter;
	private WebCommentHandler webCommentListener;

	final void LoadWeb(URLLoadingState urlLoadingState) {
		// TreeMap keeps the parameters sorted by key, so ids comes before source.
		Map<String, Object> params = new TreeMap<>();
		// The id is turned into a String by concatenation.
		params.put("ids", MedicineManager.getInstance().getMedicineId() + "");
		params.put("source", "5");

		// onRequest passes FULL_LOADING, while a pull-up passes NO_SHOW.
		DispatchEvent(new RequestEvent(EventCode.WebComment,
				"/DataCenter/Comment/_search", params, urlLoadingState));
	}

	private void init() {
		tvEva.setText("我要评价");
		ask_bottom.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Navigation happens only when isNeedLogin returns false.
				if (!ContextUtil.getInstance().isNeedLogin(getActivity())) {
					PageNavigator.startPage(getActivity(),
							PageEnum.MedicineBoxEvaluation);

				}
			}
		});
		lvJudge.onRefreshComplete();
		// Unlike the article list, scrolling is allowed while a refresh runs.
		lvJudge.setScrollingWhileRefreshingEnabled(true);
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
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				new QuickRefreshTask(lvJudge).execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// The cityLoading flag decides whether the data has ended: when it is set, the
				// footer gets a fixed message and SlowRefreshTask ends the pull.
				if (HealthManager.getInstance().cityLoading) {
					refreshView.getLoadingLayoutProxy(false, true)
							.setRefreshingLabel("无数据可加载！");
					new SlowRefreshTask(lvJudge).execute();

				} else {
					// The parameters hold no page value, so this sends the same query as
					// onRequest.
					LoadWeb(URLLoadingState.NO_SHOW);
				}

			}
		});

	}

	@InjectEvent(EventCode.WebCommentUI)
	public void loadData(CodedEvent event) {
		// Visibility is reset first so an earlier empty state does not persist.
		lvJudge.setVisibility(View.VISIBLE);
		LLNull.setVisibility(View.GONE);
		if (HealthManager.getInstance().getScheduleData().Count == 0) {
			lvJudge.setVisibility(View.GONE);
			LLNull.setVisibility(View.VISIBLE);
		} else {
			hideLoading(4);

			// More than five items allows pulls both ways; with five or fewer only pull-down
			// works, so load-more cannot start. Six items give BOTH, and five give
			// PULL_FROM_START.
			if (HealthManager.getInstance().getDoctorSchedules().size() > 5) {

				lvJudge.setMode(PullToRefreshBase.Mode.BOTH);
			} else {

				lvJudge.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// The items are set and the adapter rebound, then any pending pull is closed.
			webCommentAdapter.setItems(HealthManager.getInstance()
					.getDoctorSchedules());
			lvJudge.setAdapter(webCommentAdapter);
			lvJudge.onRefreshComplete();

		}
	}

	@Override
	protected void onInitEvent() {
		webCommentListener = new WebCommentHandler(this);
	}

	@Override
	protected void onInitUI(View v) {
		lvJudge = (PullToRefreshListView) v.findViewById(R.id.lvJudge);
		LLNull = (LinearLayout) v.findViewById(R.id.LLNull);
		tvEva = (TextView) v.findViewById(R.id.tvEva);
		ask_bottom = (LinearLayout) v.findViewById(R.id.ask_bottom);
		// Built before init and kept for loadData to fill.
		webCommentAdapter = new CommentAdapter2(getActivity());
		init();
	}

	@Override
	public void removeListener() {
		RemoveEvent(webCommentListener);
	}

	@Override
	protected void onRequest() {
		LoadWeb(URLLoadingState.FULL_LOADING);
	}

}
