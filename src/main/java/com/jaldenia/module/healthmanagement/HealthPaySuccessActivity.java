/*
 * Shows a purchased health order's details after payment and offers a phone contact and a link to
 * the order list. onRequest dispatches MyOrderDetail, and the MyOrderDetailUI event copies
 * UserModel's order detail into the text views. Leaving by back, btn_Back or btnViewOrder first
 * finishes the buy-flow screens (buy, pay, check-up detail and check-up) before the normal back.
 * The phone popup is built on first use, and each showPhoneUi call toggles it; its cancel button,
 * outside area and number all call showPhoneUi again to close it.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.data.PushGudidManager;
import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_orderDetail;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.healthmanagement.fragment.CheckUpDetailFragmentActivity;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.ActivityAnimator;
import com.jaldenia.utility.PageNavigator;

@InjectView(R.layout.health_pay_success_layout)
public class HealthPaySuccessActivity extends BaseControl {
	@InjectView(R.id.llAll)
	private LinearLayout llAll;
	@InjectView(R.id.btnViewOrder)
	private Button btnViewOrder;
	@InjectView(R.id.btn_Back)
	private Button btn_Back;
	/**
	 * Stays null until MyOrderDetailUI delivers a detail, which is why the view-order handler
	 * checks it.
	 */
	S_orderDetail s_orderDetail;
	@InjectView(R.id.tvTitle)
	private TextView tvTitle;
	@InjectView(R.id.tvTotalFee)
	private TextView tvTotalFee;
	@InjectView(R.id.tvOrderSn)
	private TextView tvOrderSn;
	@InjectView(R.id.tvBuyTime)
	private TextView tvBuyTime;
	@InjectView(R.id.tvMedicalTitle)
	private TextView tvMedicalTitle;
	@InjectView(R.id.tvExpDate)
	private TextView tvExpDate;
	@InjectView(R.id.llTellPhone)
	private LinearLayout llTellPhone;
	private PopupWindow popWindowPhone;
	private Button btn_call, btnCancel;
	TextView tv_phone_num;
	private LinearLayout popLL;
	private View other;

	@Override
	protected void onInitUI() {
		initListener();
	}

	private void initListener() {
		llTellPhone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();
			}
		});
		btn_Back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		btnViewOrder.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Cleared before leaving; HealthPayActivity's back handling reads this flag to
				// decide whether to open MainActivity.
				PushGudidManager.getInstance().isLoaded = false;
				// Until MyOrderDetailUI has delivered the detail, the order number that
				// HealthPayActivity stored before opening this screen is kept.
				if (s_orderDetail != null)
					UserModel.getOrCreateInstance().setOrderSn(
							s_orderDetail.order_sn);
				UserModel.getOrCreateInstance().setCancelStatus(1);
				PageNavigator.startPage(HealthPaySuccessActivity.this,
						PageEnum.MainOrderNoUseAct);
				// Starting the order page and then going back finishes this screen and the
				// buy-flow screens, which leaves the order page on top.
				onBackPressed();
			}
		});
	}

	private void initUpListener() {
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();
			}
		});
		other.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPhoneUi();
			}
		});
		tv_phone_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the popup before dialling; ACTION_CALL places the call directly, without
				// the dialer, which Android allows only with the CALL_PHONE permission.
				showPhoneUi();
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + tv_phone_num.getText().toString()));
				startActivity(intent);
				ActivityAnimator.getInstance(HealthPaySuccessActivity.this).slideInFromRight();
			}
		});
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onRequest() {
		DispatchEvent(new RequestEvent(EventCode.MyOrderDetail,
				URLLoadingState.FULL_LOADING));
	}

	@Override
	public void refreshUI() {

	}

	@InjectEvent(EventCode.MyOrderDetailUI)
	public void MyOrderDetailTo(CodedEvent e) {
		// If the store returns null, the views keep their earlier text and s_orderDetail stays
		// null, so view-order keeps the stored order number.
		s_orderDetail = null;
		s_orderDetail = UserModel.getOrCreateInstance().getOrderDetail();
		if (s_orderDetail != null) {
			tvTitle.setText(s_orderDetail.package_title);
			tvTotalFee.setText(s_orderDetail.total_fee + "元");
			tvOrderSn.setText(s_orderDetail.order_sn);
			tvBuyTime.setText(s_orderDetail.buy_time);
			tvMedicalTitle.setText(s_orderDetail.medical_title);
			tvExpDate.setText(s_orderDetail.exp_date);
		}
	}

	@Override
	public void onBackPressed() {
		// returnBtn runs before super so the buy-flow screens are finished together with this one.
		returnBtn();
		super.onBackPressed();
	}

	private void returnBtn() {
		AppManager.getAppManager().finishActivity(HealthBuyActivity.class);
		AppManager.getAppManager().finishActivity(HealthPayActivity.class);
		AppManager.getAppManager().finishActivity(
				CheckUpDetailFragmentActivity.class);
		AppManager.getAppManager().finishActivity(HealthCheckUpActivity.class);
	}

	/**
	 * The first call inflates the popup, sets the phone number from a string resource, and wires
	 * the listeners once through initUpListener.
	 */
	final void showPhoneUi() {

		if (popWindowPhone == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.me_phone_consult, null);
			popWindowPhone = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popWindowPhone.setBackgroundDrawable(new BitmapDrawable());
			popWindowPhone.setOutsideTouchable(true);
			tv_phone_num = (TextView) view.findViewById(R.id.tv_phone_num);
			tv_phone_num.setText(getResources().getString(R.string.phone_contact_num));
			popLL = (LinearLayout) view.findViewById(R.id.popLL);
			other = view.findViewById(R.id.other);
			btn_call = (Button) view.findViewById(R.id.btn_call);
			btn_call.setText("免费预约电话");
			btnCancel = (Button) view.findViewById(R.id.btnCancel);
			initUpListener();
		}
		// The slide animation is started on popLL before dismissing or showing the popup.
		if (popWindowPhone.isShowing()) {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.out_from_bottom));
			popWindowPhone.dismiss();
		} else {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.in_from_bottom));
			popWindowPhone.showAtLocation(llAll, Gravity.BOTTOM, 0, 0);
		}
	}

}
