package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.data.HealthDataStore;
import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_orderDetail;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;
import com.jaldenia.widget.NotificationHelper;

/**
 * What the order detail screens share, for the order number stored in UserModel: the order's data,
 * the package it bought, the booking line and the refund. Each screen declares its own
 * MyOrderDetailUI handler, since BaseControl only calls methods of the screen's own class.
 */
public abstract class OrderDetailAct extends BaseControl {
	@InjectView(R.id.no_use_scroll)
	private ScrollView no_use_scroll;
	@InjectView(R.id.order_title_status)
	private TextView order_title_status;
	@InjectView(R.id.order_number)
	private TextView order_number;
	@InjectView(R.id.order_time)
	private TextView order_time;
	@InjectView(R.id.order_address)
	private TextView order_address;
	@InjectView(R.id.period_validity)
	private TextView period_validity;
	@InjectView(R.id.ui_other)
	private TextView ui_other;
	@InjectView(R.id.gotoorderDetail)
	private LinearLayout gotoorderDetail;
	@InjectView(R.id.cancle_order)
	protected Button cancle_order;

	protected S_orderDetail orderDetail;
	/**
	 * Answers the order events itself; it has to exist before the requests.
	 */
	protected UserModel userModel;

	/** The button that dials the booking line. */
	protected abstract Button phone();

	/** The order's status, as the title shows it. */
	protected abstract String status();

	@Override
	protected void onInitEvent() {
		userModel = UserModel.getOrCreateInstance();
	}

	@Override
	protected void onInitUI() {
		// Nothing is shown until the detail has arrived.
		no_use_scroll.setVisibility(View.GONE);
		phone().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + getString(R.string.phone_contact_num))));
			}
		});
		gotoorderDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HealthDataStore.getInstance().setPackageId(Integer.parseInt(orderDetail.package_id));
				HealthDataStore.getInstance().setStartTab(0);
				// 套餐已下架（package_status 为 0）时显示下架提示
				PageNavigator.startPage(OrderDetailAct.this, "0".equals(orderDetail.package_status)
						? PageEnum.MainOrderShelves : PageEnum.CheckUpDetailFragment);
			}
		});
		cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(OrderDetailAct.this, PageEnum.MainCancleOrderAct);
			}
		});
	}

	@Override
	protected void onRequest() {
		setTitle("订单详情");
		// An order notification opens the order it tells of.
		String notifiedOrderSn = getIntent().getStringExtra(NotificationHelper.EXTRA_ORDER_SN);
		if (notifiedOrderSn != null)
			userModel.setOrderSn(notifiedOrderSn);
		DispatchEvent(new RequestEvent(EventCode.MyOrderDetail, URLLoadingState.FULL_LOADING));
	}

	@Override
	public void refreshUI() {
		orderDetail = userModel.getOrderDetail();
		if (orderDetail == null) {
			return;
		}
		no_use_scroll.setVisibility(View.VISIBLE);
		order_title_status.setText(orderDetail.package_title + "（" + status() + "）");
		order_number.setText("订单号：" + orderDetail.order_sn);
		order_time.setText("下单时间：" + orderDetail.buy_time);
		order_address.setText("体检机构：" + orderDetail.medical_title);
		period_validity.setText("有效期至：" + orderDetail.exp_date);
		ui_other.setText("验证码：" + orderDetail.check_code);
	}
}
