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
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_orderDetail;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.PageNavigator;

/**
 * Detail of a check-up order past the "unused" state (order status 2 to 6: booked, refunding,
 * refunded, used, expired) for the order number stored in UserModel. A booked order can still be
 * cancelled; the booking line can be called to change the appointment.
 */
@InjectView(R.layout.myorder_isabout)
public class MainOrderPreAboutAct extends BaseControl {
	@InjectView(R.id.no_use_scroll)
	private ScrollView no_use_scroll;
	@InjectView(R.id.order_title_status)
	private TextView order_title_status;
	@InjectView(R.id.order_number)
	private TextView order_number;
	@InjectView(R.id.order_time)
	private TextView order_time;
	@InjectView(R.id.order_tj_time)
	private TextView order_tj_time;
	@InjectView(R.id.order_address)
	private TextView order_address;
	@InjectView(R.id.period_validity)
	private TextView period_validity;
	@InjectView(R.id.ui_other)
	private TextView ui_other;
	@InjectView(R.id.gotoorderDetail)
	private LinearLayout gotoorderDetail;
	@InjectView(R.id.convention_phone)
	private Button convention_phone;
	@InjectView(R.id.cancle_order)
	private Button cancle_order;

	/** Labels of order statuses 2 to 6, as the order list shows them. */
	private static final String[] STATUS = { "已预约", "退款中", "已退款", "已使用", "已过期" };
	private S_orderDetail orderDetail;
	/**
	 * Answers MyOrderDetail itself; it has to exist before the request.
	 */
	private UserModel userModel;

	@Override
	protected void onInitEvent() {
		userModel = UserModel.getOrCreateInstance();
	}

	@Override
	protected void onInitUI() {
		no_use_scroll.setVisibility(View.GONE);
		convention_phone.setOnClickListener(new View.OnClickListener() {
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
				HealthDataStore.getInstance().findHandler(0);
				// 套餐已下架（package_status 为 0）时显示下架提示
				PageNavigator.startPage(MainOrderPreAboutAct.this, "0".equals(orderDetail.package_status)
						? PageEnum.MainOrderShelves : PageEnum.CheckUpDetailFragment);
			}
		});
		cancle_order.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PageNavigator.startPage(MainOrderPreAboutAct.this, PageEnum.MainCancleOrderAct);
			}
		});
	}

	@Override
	protected void onRequest() {
		setTitle("订单详情");
		DispatchEvent(new RequestEvent(EventCode.MyOrderDetail, URLLoadingState.FULL_LOADING));
	}

	@InjectEvent(EventCode.MyOrderDetailUI)
	public void loadDetail(CodedEvent e) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		orderDetail = userModel.getOrderDetail();
		if (orderDetail == null) {
			return;
		}
		no_use_scroll.setVisibility(View.VISIBLE);
		int status = Integer.parseInt(orderDetail.order_status);
		String label = status >= 2 && status <= 6 ? STATUS[status - 2] : "";
		order_title_status.setText(orderDetail.package_title + "（" + label + "）");
		order_number.setText("订单号：" + orderDetail.order_sn);
		order_time.setText("下单时间：" + orderDetail.buy_time);
		order_tj_time.setText("体检时间：" + orderDetail.appoint_day);
		order_address.setText("体检机构：" + orderDetail.medical_title);
		period_validity.setText("有效期至：" + orderDetail.exp_date);
		ui_other.setText("验证码：" + orderDetail.check_code);
		// Only a booked order can still be cancelled.
		cancle_order.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
	}
}
