/*
 * Shows the user's orders from UserModel's pending list in a pull-to-refresh list. A tapped order
 * opens one of two pages, chosen by its numeric status. Loads dispatch a RequestEvent coded
 * MyOrderIsUse when the fragment becomes visible, on onReload, on onReStart and on pull-down.
 * loadData is bound by annotation to MyOrderIsUseUI and rebuilds the list from UserModel. The
 * views found in onInitUI must exist before loadData or a click runs.
 */
package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.HealthOrderAdapter;
import app.data.PushGudidManager;
import app.data.UserModel;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.utility.QuickRefreshTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

@InjectView(R.layout.myorder_list)
public class MyOrderIsUseFag extends BaseFragment {

	PullToRefreshListView lvJudge;
	private HealthOrderAdapter myOrderListAdapter;
	/**
	 * Holds the latest visibility hint: onVisible sets it true and onInvisible sets it false.
	 */
	public boolean isvisb = true;
	/**
	 * loadDataEvent sends a request only while this is 0, and onStop sets it back to 0.
	 */
	private int index = 0;
	private LinearLayout LLNull;
	private TextView tvNull;

	private List s_healthOrderListCU = new ArrayList<>();

	private void initListener() {
		lvJudge.setOnItemClickListener(new ItemClickListener());
	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			S_HealthOrder order = (S_HealthOrder) parent
					.getItemAtPosition(position);
			// This flag is cleared on every tap, even when the item is null or its status leads to
			// no page.
			PushGudidManager.getInstance().isLoaded=false;
			if (order != null) {
				// The order number is stored in UserModel before the status check, so it is saved
				// even when no page opens.
				UserModel.getOrCreateInstance().setOrderSn(order.order_sn);
				// order_status is parsed on each check, so a non-numeric value throws
				// NumberFormatException. For "2", the first check fails and the second stores
				// cancel status 2 and opens MainOrderPreAboutAct. For any status other than 1 or
				// 2, nothing opens.
				if (Integer.parseInt(order.order_status) == 1) {
					UserModel.getOrCreateInstance().setCancelStatus(1);
					PageNavigator.startPage(getActivity(),
							PageEnum.MainOrderNoUseAct);

				}
				if (Integer.parseInt(order.order_status) == 2) {
					UserModel.getOrCreateInstance().setCancelStatus(2);
					PageNavigator.startPage(getActivity(),
							PageEnum.MainOrderPreAboutAct);

				}
			}
		}
	}

	/**
	 * The loading state goes into the RequestEvent unchanged: FULL_LOADING on visibility and
	 * reload, NO_SHOW on onReStart.
	 */
	private void loadDataEvent(URLLoadingState loadingState) {
		if (index == 0) {
			RequestEvent requestEvent = new RequestEvent(EventCode.MyOrderIsUse,
					loadingState);
			this.DispatchEvent(requestEvent);
		}
	}

	/**
	 * Fragment当前状态是不可见状态时调用
	 */
	private void onInvisible() {

		isvisb = false;
	}

	/**
	 * 当Fragment变为可见时调用
	 */
	private void onVisible() {
		isvisb = true;
		loadDataEvent(URLLoadingState.FULL_LOADING);
	}

	@InjectEvent(EventCode.MyOrderIsUseUI)
	public void loadData(CodedEvent event) {
		// The list is read from UserModel, not from the event, and it replaces the previous list
		// in this field.
		s_healthOrderListCU = UserModel.getOrCreateInstance().getPendingList();
		// An empty list hides the list view and shows the empty-state container and message. Any
		// other size does the reverse.
		if (s_healthOrderListCU.size() == 0) {
			LLNull.setVisibility(View.VISIBLE);
			lvJudge.setVisibility(View.GONE);
			tvNull.setVisibility(View.VISIBLE);
			tvNull.setText("暂无可使用订单");
		} else {
			LLNull.setVisibility(View.GONE);
			tvNull.setVisibility(View.GONE);
			lvJudge.setVisibility(View.VISIBLE);
		}
		// Each event builds and sets a new adapter, so the list always shows the whole current
		// pending list.
		myOrderListAdapter = new HealthOrderAdapter(getActivity());
		myOrderListAdapter.setOrders(s_healthOrderListCU);
		myOrderListAdapter.notifyDataSetChanged();
		lvJudge.setAdapter(myOrderListAdapter);

	}

	// 接口事件
	@Override
	protected void onInitEvent() {

	}

	// 界面事件
	@Override
	protected void onInitUI(View v) {
		lvJudge = (PullToRefreshListView) v.findViewById(R.id.lvJudge);
		LLNull = (LinearLayout) v.findViewById(R.id.LLNull_order);
		tvNull = (TextView) v.findViewById(R.id.tvNull);
		lvJudge.onRefreshComplete();
		lvJudge.setScrollingWhileRefreshingEnabled(true);
		// PULL_FROM_START turns on only pull-down, so onPullUpToRefresh below is not reached while
		// this mode holds.
		lvJudge.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// 显示下拉区域
		lvJudge.getLoadingLayoutProxy(true, false)
				.setRefreshingLabel(this.getString(R.string.refreshing));
		lvJudge.getLoadingLayoutProxy(true, false)
				.setReleaseLabel(this.getString(R.string.release_to_refresh));
		lvJudge.getLoadingLayoutProxy(false, true)
				.setRefreshingLabel(this.getString(R.string.loading));
		lvJudge.getLoadingLayoutProxy(false, true)
				.setReleaseLabel(this.getString(R.string.release_to_load));
		// 刷新加载监听
		lvJudge.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down sends the same request with NO_SHOW and does not go through the index
				// check in loadDataEvent.
				RequestEvent requestEvent = new RequestEvent(
						EventCode.MyOrderIsUse, URLLoadingState.NO_SHOW);
				DispatchEvent(requestEvent);
				new QuickRefreshTask(lvJudge).execute();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

			}

		});

		initListener();

	}

	/**
	 * Not an override. When called, it reloads with NO_SHOW instead of FULL_LOADING.
	 */
	public void onReStart() {
		loadDataEvent(URLLoadingState.NO_SHOW);
	}

	@Override
	public void onStop() {
		super.onStop();
		index = 0;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint is read back after super stores it, so each call with true sends a FULL_LOADING
		// request, while false only clears isvisb.
		if (this.getUserVisibleHint()) {

			onVisible();
		} else {

			onInvisible();
		}
	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void onReload() {
		super.onReload();
		loadDataEvent(URLLoadingState.FULL_LOADING);
	}
}
