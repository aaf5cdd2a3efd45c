package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.view.View;
import android.widget.Button;

import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

/**
 * Detail of a bought, unused check-up package (order status 1) for the order number stored in
 * UserModel: its check code can be texted to the user again, the booking line called, the package
 * opened, or a refund applied for.
 */
@InjectView(R.layout.myorder_no_use)
public class MainOrderNoUseAct extends OrderDetailAct {
	@InjectView(R.id.sendtophone)
	private Button sendtophone;
	@InjectView(R.id.gotophone)
	private Button gotophone;

	@Override
	protected Button phone() {
		return gotophone;
	}

	@Override
	protected String status() {
		return "未使用";
	}

	@Override
	protected void onInitUI() {
		super.onInitUI();
		sendtophone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DispatchEvent(new RequestEvent(EventCode.MyOrderDetailSMS, URLLoadingState.FULL_LOADING));
			}
		});
	}

	@InjectEvent(EventCode.MyOrderDetailUI)
	public void loadDetail(CodedEvent e) {
		refreshUI();
	}

	@InjectEvent(EventCode.MyOrderDetailSMSUI)
	public void smsSent(CodedEvent e) {
		showToast(userModel.getOrderDetailList().msg);
	}
}
