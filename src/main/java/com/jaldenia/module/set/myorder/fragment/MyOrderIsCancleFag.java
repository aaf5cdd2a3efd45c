/*
 * Fragment for the cancelled-orders tab, built like the all-orders tab. Requests go out as
 * MyOrderIsCancleOrder RequestEvents when the page is shown, on reload, on restart or on
 * pull-down, and loadData fills the list from UserModel when MyOrderIsCancleOrderUI arrives.
 * Tapping an order always opens MainOrderPreAboutAct, after storing its order_sn and, only for
 * statuses 3 and 4, a matching cancel status in UserModel.
 */
package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
public class MyOrderIsCancleFag extends BaseFragment {

	PullToRefreshListView lvJudge;
	/**
	 * Gate for loadDataEvent, which dispatches only while this is 0; onStop resets it to 0.
	 */
	private int i = 0;
	/**
	 * Starts true and follows setUserVisibleHint; MyOrderActivity checks it before calling
	 * onReStart.
	 */
	public boolean isvisb = true;
	private List s_healthOrderListCU = new ArrayList();
	private HealthOrderAdapter myOrderListAdapter;
	private LinearLayout LLNull;
	private TextView tvNull;

	@Override
	protected void onInitUI(View view) {
		lvJudge = (PullToRefreshListView) view
				.findViewById(R.id.lvJudge);
		LLNull = (LinearLayout) view.findViewById(R.id.LLNull_order);
		tvNull = (TextView) view.findViewById(R.id.tvNull);
		/** 下拉更新 */
		lvJudge.onRefreshComplete();
		// 刷新时是否仍允许滚动列表
		lvJudge.setScrollingWhileRefreshingEnabled(true);
		// Only pull-from-start is enabled, so onPullUpToRefresh is left empty.
		lvJudge.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
				CharSequence now = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Pull-down dispatches directly with NO_SHOW, outside the i gate in loadDataEvent.
				RequestEvent loadOrderListEvent = new RequestEvent(
						EventCode.MyOrderIsCancleOrder, URLLoadingState.NO_SHOW);
				DispatchEvent(loadOrderListEvent);
				new QuickRefreshTask(lvJudge).execute();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}
		});
		initListener();
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onRequest() {

	}

	/** 页面是否显示 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Showing the page fetches with FULL_LOADING; hiding it only clears isvisb.
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	/** 从正常页面跳转过来刷新 */
	public void onReStart() {
		// Called from MyOrderActivity.onRestart and uses NO_SHOW, unlike onVisible and onReload.
		loadDataEvent(URLLoadingState.NO_SHOW);
	}

	// fragment页面显示时请求网络
	private void onVisible() {
		isvisb = true;
		loadDataEvent(URLLoadingState.FULL_LOADING);

	}

	@Override
	public void onReload() {
		super.onReload();
		loadDataEvent(URLLoadingState.FULL_LOADING);

	}

	@Override
	public void onStop() {
		super.onStop();
		i = 0;
	}

	/** fragment页面不显示时的处理 */
	private void onInvisible() {
		isvisb = false;
	}

	private void initListener() {
		lvJudge.setOnItemClickListener(new ItemClickListener());
	}

	/*
	 * 点击列表的订单详情，跳到相对应的页面
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			S_HealthOrder s_HealthOrder = (S_HealthOrder) parent
					.getItemAtPosition(position);
			// Returns on a null item, so nothing is written to UserModel and no page opens.
			if (s_HealthOrder == null) {
				return;
			}
			UserModel.getOrCreateInstance()
					.setOrderSn(s_HealthOrder.order_sn);
			// Statuses other than 3 and 4 leave whatever cancel status UserModel already held.
			// parseInt throws on a non-integer order_status, and it is parsed twice here.
			if (Integer.parseInt(s_HealthOrder.order_status) == 3) {
				UserModel.getOrCreateInstance().setCancelStatus(3); 	// 预约已取消
			}
			if (Integer.parseInt(s_HealthOrder.order_status) == 4) {
				UserModel.getOrCreateInstance().setCancelStatus(4); 	// 预约已取消
			}
			// Reset before navigation whatever the order's status.
			PushGudidManager.getInstance().isLoaded = false;
			PageNavigator.startPage(getActivity(),PageEnum.MainOrderPreAboutAct);
		}
	}

	/**
	 * 请求网络
	 * 
	 * @param state
	 */
	private void loadDataEvent(URLLoadingState state) {
		if (i == 0) {
			RequestEvent getAllOrder = new RequestEvent(
					EventCode.MyOrderIsCancleOrder, state);
			DispatchEvent(getAllOrder);
		}
	}

	/*
	 * 已取消订单
	 */
	@InjectEvent(EventCode.MyOrderIsCancleOrderUI)
	public void loadData(CodedEvent e) {
		// The list comes from UserModel.getUsedList, not from the event. An empty list hides the
		// list view and shows LLNull with "暂无已取消订单".
		s_healthOrderListCU = UserModel.getOrCreateInstance().getUsedList();
		if (s_healthOrderListCU.size() == 0) {
			LLNull.setVisibility(View.VISIBLE);
			lvJudge.setVisibility(View.GONE);
			tvNull.setVisibility(View.VISIBLE);
			tvNull.setText("暂无已取消订单");
		} else {
			LLNull.setVisibility(View.GONE);
			tvNull.setVisibility(View.GONE);
			lvJudge.setVisibility(View.VISIBLE);
		}
		// A new adapter is built and attached on every event.
		myOrderListAdapter = new HealthOrderAdapter(getActivity());
		myOrderListAdapter.setOrders(s_healthOrderListCU);
		myOrderListAdapter.notifyDataSetChanged();
		lvJudge.setAdapter(myOrderListAdapter);
	}

}
