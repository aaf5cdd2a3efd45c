package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;

/**
 * Detail of a check-up order past the "unused" state (order status 2 to 6: booked, refunding,
 * refunded, used, expired) for the order number stored in UserModel. A booked order can still be
 * cancelled; the booking line can be called to change the appointment.
 */
@InjectView(R.layout.myorder_isabout)
public class MainOrderPreAboutAct extends OrderDetailAct {
	@InjectView(R.id.order_tj_time)
	private TextView order_tj_time;
	@InjectView(R.id.convention_phone)
	private Button convention_phone;

	/** Labels of order statuses 2 to 6, as the order list shows them. */
	private static final String[] STATUS = { "已预约", "退款中", "已退款", "已使用", "已过期" };

	@Override
	protected Button phone() {
		return convention_phone;
	}

	@Override
	protected String status() {
		int status = Integer.parseInt(orderDetail.order_status);
		return status >= 2 && status <= 6 ? STATUS[status - 2] : "";
	}

	@InjectEvent(EventCode.MyOrderDetailUI)
	public void loadDetail(CodedEvent e) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		super.refreshUI();
		if (orderDetail == null) {
			return;
		}
		order_tj_time.setText("体检时间：" + orderDetail.appoint_day);
		// Only a booked order can still be cancelled.
		cancle_order.setVisibility(Integer.parseInt(orderDetail.order_status) == 2 ? View.VISIBLE : View.GONE);
	}
}
