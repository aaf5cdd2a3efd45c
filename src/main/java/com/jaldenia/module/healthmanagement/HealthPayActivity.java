/*
 * Shows a health order's title and price and starts payment for it. The order data comes by one of
 * two paths. When HealthDataStore's hasMore is false, onInitUI and onRestart read the store's
 * current order directly. Otherwise onRequest dispatches a HealthBuyInfo request, and the
 * HealthBuyInfoUI event fills the same views. Either path sets order_sn, which the pay button
 * needs to be non-empty before it calls PayRequester with the user's uid and the shared handler.
 * That handler re-enables the button on each message, and on Success it opens the success page
 * after finishing any success screen already open.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.data.HealthDataStore;
import app.data.PushGudidManager;
import app.data.UserModel;

import payment.PayRequester;
import paycallback.PayResult;
import paycallback.PayResultHandler;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.VO.S_HealthOrderBuyInfo;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ui.MainActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.health_pay_layout)
public class HealthPayActivity extends BaseControl {
	@InjectView(R.id.ll_pay_way_treasure)
	private LinearLayout ll_pay_way_treasure;
	@InjectView(R.id.ivState)
	ImageView ivState;
	@InjectView(R.id.tvTitle)
	private TextView tvTitle;
	@InjectView(R.id.tvTruePrice)
	private TextView tvTruePrice;
	@InjectView(R.id.tvNeedPay)
	private TextView tvNeedPay;
	@InjectView(R.id.btnPay)
	Button btnPay;
	private LinearLayout llEnd;
	private PopupWindow popWindowLoading;
	private PopupWindow popCancel;
	private Button btnEnable;
	@InjectView(R.id.llAll)
	private LinearLayout llAll;
	private S_HealthOrderBuyInfo s_healthOrderBuyInfo;
	private S_HealthOrder s_healthOrderFromMy;
	/**
	 * Chooses the data path: onRequest fetches buy info only while this is true, and the false
	 * branches read the stored order instead.
	 */
	private boolean canInternet = true;
	// 1: a payment method is selected, -1: none selected
	int PAY_TYPE = 1;
	/**
	 * Starts empty, so a pay tap before any order data has arrived shows the data-error toast
	 * instead of requesting payment.
	 */
	String order_sn = "";

	@Override
	protected void onInitUI() {
		if (!ContextUtil.getInstance().isNeedLogin(HealthPayActivity.this)) {
			this.setTitle("支付");
			// With hasMore false, the order shown is the store's current order and no network
			// request is made for it.
			canInternet = HealthDataStore.getInstance().hasMore;
			if (canInternet == false) {
				s_healthOrderFromMy = HealthDataStore.getInstance()
						.getCurrentOrder();
				tvTitle.setText(s_healthOrderFromMy.title);
				tvTruePrice.setText(s_healthOrderFromMy.true_price + "元");
				tvNeedPay.setText(s_healthOrderFromMy.true_price + "元");
				order_sn = s_healthOrderFromMy.order_sn;
			}
			initListener();
		}
	}

	@Override
	protected void onInitEvent() {

	}

	/**
	 * Called from both onInitUI and onRestart, and each setOnClickListener call replaces the
	 * earlier listener on the same view, so repeat calls do not stack handlers.
	 */
	private void initListener() {
		ll_pay_way_treasure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Each tap flips between selected (1, img529) and none (-1, img530), and the pay
				// button refuses to pay while the value is -1.
				if (PAY_TYPE == 1) {
					PAY_TYPE = -1;
					ivState.setBackgroundResource(R.drawable.img530);
				} else {
					PAY_TYPE = 1;
					ivState.setBackgroundResource(R.drawable.img529);
				}
			}
		});
		btnPay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!ContextUtil.getInstance().isNeedLogin(HealthPayActivity.this)) {
					if (PAY_TYPE == -1) {
						showToast("请选择支付方式");
					} else if (PAY_TYPE == 1) {
						if (order_sn != null && order_sn.length() > 0) {
							// Disabled so repeat taps cannot start a second request;
							// handler.handleMessage enables it again.
							btnPay.setEnabled(false);
							PayRequester.requestPay(HealthPayActivity.this, UserModel
									.getOrCreateInstance().getUserData().uid
									+ "", order_sn,
									"http://api.example/JaldeNia/app.php?s=Health/orderBuyAction", handler);
						} else {
							showToast("数据异常");
						}
					}
				}
			}
		});
	}

	/**
	 * Tapping llEnd in the loading popup toggles that popup (closing it when shown) and then
	 * toggles the cancel popup.
	 */
	private void setLintener() {
		llEnd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideLoading(1);
				showLoad();
				showCancel();
			}
		});
	}

	private void setCancelLintener() {
		btnEnable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCancel();
			}
		});
	}

	/**
	 * The cancel popup is inflated once and reused, and each call flips its visibility; btnEnable
	 * inside it calls this method again, so tapping it closes the popup.
	 */
	final void showCancel() {
		if (popCancel == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.load_cancel, null);
			popCancel = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popCancel.setBackgroundDrawable(new BitmapDrawable());
			popCancel.setOutsideTouchable(true);
			btnEnable = (Button) view.findViewById(R.id.btnEnable);
			setCancelLintener();
		}
		if (popCancel.isShowing()) {
			popCancel.dismiss();
		} else {
			popCancel.showAtLocation(llAll, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Built lazily like the cancel popup, and each call toggles it; its llEnd listener is attached
	 * only at creation.
	 */
	final void showLoad() {
		if (popWindowLoading == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.load_dialog, null);
			popWindowLoading = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popWindowLoading.setBackgroundDrawable(new BitmapDrawable());
			popWindowLoading.setOutsideTouchable(true);
			llEnd = (LinearLayout) view.findViewById(R.id.llEnd);
			setLintener();
		}
		if (popWindowLoading.isShowing()) {
			popWindowLoading.dismiss();
		} else {
			popWindowLoading.showAtLocation(llAll, Gravity.BOTTOM, 0, 0);
		}

	}

	@Override
	protected void onRequest() {
		// Skipped when the order was already taken from the store, so the stored order is not
		// overwritten by a fetch.
		if (canInternet) {
			DispatchEvent(new RequestEvent(EventCode.HealthBuyInfo,
					URLLoadingState.FULL_LOADING));
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		this.setTitle("支付");
		// Reads the flag and stored order again on return to the screen, so the views and order_sn
		// match the store's current state.
		canInternet = HealthDataStore.getInstance().hasMore;
		if (canInternet == false) {
			s_healthOrderFromMy = HealthDataStore.getInstance()
					.getCurrentOrder();
			tvTitle.setText(s_healthOrderFromMy.title);
			tvTruePrice.setText(s_healthOrderFromMy.true_price + "元");
			tvNeedPay.setText(s_healthOrderFromMy.true_price + "元");
			order_sn = s_healthOrderFromMy.order_sn;
		}
		initListener();

	}

	/**
	 * Overwrites order_sn with the fetched buy info, so the next pay tap pays for this order.
	 */
	@InjectEvent(EventCode.HealthBuyInfoUI)
	public void HealthBuyInfoTo(CodedEvent e) {
		s_healthOrderBuyInfo = HealthDataStore.getInstance().getBuyInfo();
		tvTitle.setText(s_healthOrderBuyInfo.title);
		tvTruePrice.setText(s_healthOrderBuyInfo.true_price + "元");
		tvNeedPay.setText(s_healthOrderBuyInfo.true_price + "元");
		order_sn = s_healthOrderBuyInfo.order_sn;
	}

	@Override
	public void refreshUI() {

	}

	// --------------支付相关接口
	PayResultHandler handler = new PayResultHandler() {
		// Runs for each message the pay handler receives, and enables the pay button that the
		// click listener disabled.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			btnPay.setEnabled(true);
			System.out.println("hello this is msg------------");
		};

		@Override
		public void CheckFlag(Boolean isDelay) {
		}

		@Override
		public void NetworkError(PayResult result) {
		}

		@Override
		public void Success(PayResult result) {
			// Saves the paid order number in UserModel before the success page opens, so that page
			// has an order number before its own detail request returns.
			UserModel.getOrCreateInstance().setOrderSn(order_sn);
			// Finishing an open success screen first keeps only one of them on the stack.
			AppManager.getAppManager().finishActivity(
					HealthPaySuccessActivity.class);
			PageNavigator.startPage(HealthPayActivity.this,
					PageEnum.HealthPaySuccess);
		}

		@Override
		public void Faild(PayResult result) {
			showToast("支付失败");
		}

		@Override
		public void Cancel(PayResult result) {
			// A cancelled payment toggles the cancel popup.
			showCancel();
		}

		@Override
		public void WaitPay(PayResult result) {
			showToast("支付结果确认中");
		}
	};

	@Override
	public void onBackPressed() {
		// When isLoaded is set and the MainActivity stack check fails, back finishes this screen
		// and opens MainActivity; in every other case it is a normal back.
		if (PushGudidManager.getInstance().isLoaded) {
			if (AppManager.getAppManager().getActivityStack(MainActivity.class)) {
				super.onBackPressed();
			} else {
				AppManager.getAppManager().finishActivity(this);
				PageNavigator.startActivityOf(this, MainActivity.class);
			}
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each time the screen becomes visible, the selection is reset to selected and the
		// matching img529 icon is shown.
		PAY_TYPE = 1;
		ivState.setBackgroundResource(R.drawable.img529);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaves PAY_TYPE at -1 while stopped; onStart sets it back to 1 before the screen is
		// shown again.
		PAY_TYPE = -1;
		ivState.setBackgroundResource(R.drawable.img529);
	}

}
