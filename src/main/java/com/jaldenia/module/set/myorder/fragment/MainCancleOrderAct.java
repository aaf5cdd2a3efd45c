/*
 * Applies for a refund in two round trips. onInitUI hides the summary and binds the reason list to
 * the model's getOrderItems. onRequest dispatches MyOrderCancle, and refreshUI fills the summary
 * from getCancelOrderDetail on MyOrdercancleUI. A tap on a reason stores it and highlights its
 * row. The button sends order_sn and cancle_id as MyOrderCancleapply, and applied reads the
 * outcome from getUsedOrderList.
 */
package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.CancelReasonAdapter;
import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_CancleOrdeWhy;
import com.jaldenia.VO.S_CancleOrderDetail;
import com.jaldenia.VO.S_OrderDetaiList;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.network.URLLoadingState;

import java.util.Map;
import java.util.TreeMap;

/**
 * Applies for the refund of the order whose number UserModel holds: the server lists the order and
 * the reasons it accepts, the user picks one and the application is sent. On success the order's
 * detail page closes with this one.
 */
@InjectView(R.layout.myorder_cancle)
public class MainCancleOrderAct extends BaseControl {
	@InjectView(R.id.LL_gotoorderDetail)
	private View LL_gotoorderDetail;
	@InjectView(R.id.order_title_status)
	private TextView order_title_status;
	@InjectView(R.id.order_number)
	private TextView order_number;
	@InjectView(R.id.true_price)
	private TextView true_price;
	@InjectView(R.id.cancleOrder_list)
	private ListView cancleOrder_list;
	@InjectView(R.id.cancle_order)
	private Button cancle_order;

	private CancelReasonAdapter reasonAdapter;
	/**
	 * Null until a row is tapped and again after each refreshUI. The submit button refuses to send
	 * while it is null.
	 */
	private S_CancleOrdeWhy reason;
	/**
	 * Answers the cancel events itself; it has to exist before the requests.
	 */
	private UserModel userModel;

	@Override
	protected void onInitEvent() {
		userModel = UserModel.getOrCreateInstance();
	}

	@Override
	protected void onInitUI() {
		// The summary stays hidden until the detail has arrived.
		LL_gotoorderDetail.setVisibility(View.GONE);
		reasonAdapter = new CancelReasonAdapter(this);
		// The reasons are set only here, before the request. refreshUI does not set them again but
		// only notifies the adapter.
		reasonAdapter.setReasons(userModel.getOrderItems());
		cancleOrder_list.setAdapter(reasonAdapter);
		cancleOrder_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				reason = (S_CancleOrdeWhy) reasonAdapter.getItem(position);
				// The adapter tracks the highlighted row, and notifyDataSetChanged redraws it.
				reasonAdapter.setSelectedIndex(position);
				reasonAdapter.notifyDataSetChanged();
			}
		});
		cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (reason == null) {
					showToast("请选择退款原因");
				} else {
					Map<String, String> map = new TreeMap<String, String>();
					// The order number comes from the detail loaded on this page.
					map.put("order_sn", userModel.getCancelOrderDetail().order_sn);
					map.put("cancle_id", reason.cancle_id);
					DispatchEvent(new RequestEvent(EventCode.MyOrderCancleapply, "app.php?s=Health/cancelOrderAction",
							map, URLLoadingState.FULL_LOADING));
				}
			}
		});
	}

	@Override
	protected void onRequest() {
		setTitle("申请退款");
		DispatchEvent(new RequestEvent(EventCode.MyOrderCancle, URLLoadingState.FULL_LOADING));
	}

	@InjectEvent(EventCode.MyOrdercancleUI)
	public void loadReasons(CodedEvent e) {
		refreshUI();
	}

	@InjectEvent(EventCode.MyOrdercancleapplyUI)
	public void applied(CodedEvent e) {
		S_OrderDetaiList result = userModel.getUsedOrderList();
		showToast(result.msg);
		// A status of 0 is a refusal; the page stays so another reason can be tried.
		if (result.status != 0) {
			// Both detail screens are closed by class, whichever one opened this page, and then
			// this page itself.
			AppManager.getAppManager().finishActivity(MainOrderNoUseAct.class);
			AppManager.getAppManager().finishActivity(MainOrderPreAboutAct.class);
			onBackPressed();
		}
	}

	@Override
	public void refreshUI() {
		S_CancleOrderDetail detail = userModel.getCancelOrderDetail();
		// With no detail yet the summary stays hidden.
		if (detail == null) {
			return;
		}
		LL_gotoorderDetail.setVisibility(View.VISIBLE);
		order_title_status.setText(detail.title);
		order_number.setText("订单号：" + detail.order_sn);
		true_price.setText("退款金额：¥" + detail.total_fee);
		// The selection is cleared on each load so a reason chosen earlier is not sent; -1
		// highlights no row.
		reason = null;
		reasonAdapter.setSelectedIndex(-1);
		reasonAdapter.notifyDataSetChanged();
	}
}
