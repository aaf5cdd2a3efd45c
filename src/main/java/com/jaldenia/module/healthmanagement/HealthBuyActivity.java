/*
 * onRequest sends two requests: the order details and the branch list. Each answer comes back as a
 * UI event that reads its result from the HealthDataStore singleton. The user picks a branch from
 * a dialog, or keeps the server's default. They also pick a date, no earlier than tomorrow, and
 * enter a name and a phone number. next() checks these in a fixed order and writes them into
 * HealthDataStore. It then opens the pay page, closing any pay page that is already open first.
 */
package com.jaldenia.module.healthmanagement;

import air.com.jaldenia.JaldeNia.R;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.OrganizationAdapter2;

import app.data.HealthDataStore;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_HealthMedical;
import com.jaldenia.VO.S_HealthOrder;
import com.jaldenia.VO.S_UserData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.PageEnum;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.ImageLoaderHelper;
import com.jaldenia.utility.PageNavigator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 购买体检套餐：显示套餐，选择体检分店和体检日期，填写体检人姓名和手机号，然后去支付。
 */
@InjectView(R.layout.health_buy_layout)
public class HealthBuyActivity extends BaseControl {

	@InjectView(R.id.img)
	private ImageView img;
	@InjectView(R.id.order_title)
	private TextView order_title;
	@InjectView(R.id.true_price)
	private TextView true_price;
	@InjectView(R.id.orgin_price)
	private TextView orgin_price;
	@InjectView(R.id.ll_organization)
	private LinearLayout ll_organization;
	@InjectView(R.id.medical_name)
	private TextView medical_name;
	@InjectView(R.id.ll_select_time)
	private LinearLayout ll_select_time;
	@InjectView(R.id.tvMedicalTime)
	private TextView tvMedicalTime;
	@InjectView(R.id.etName)
	private EditText etName;
	@InjectView(R.id.etPhone)
	private EditText etPhone;
	@InjectView(R.id.btnNext)
	private Button btnNext;

	/** 选中的体检分店 */
	private S_HealthMedical selectedMedical;
	/** 期望的体检日期 yyyy-MM-dd */
	private String hopeDay;
	/**
	 * Starts as an empty list, so showOrganizations can test its size before the list answer
	 * arrives. Each list event replaces it with a copy; it never appends.
	 */
	private List medicals = new ArrayList();

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		// OR-ing in the strike-through flag adds the line and keeps the paint's other flags.
		orgin_price.getPaint().setFlags(orgin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		S_UserData user = AppConstants.store.getUserData();
		// Only a non-blank mobile is prefilled. It stays editable, and next() validates whatever
		// the field holds.
		if (user != null && !CommonUtil.isBlank(user.mobile)) {
			etPhone.setText(user.mobile);
		}
		ll_organization.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOrganizations();
			}
		});
		ll_select_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
	}

	@Override
	protected void onRequest() {
		showLoading();
		// The order request shows a full loading state. The branch list loads with NO_SHOW, and
		// its answer may come before or after the order's.
		DispatchEvent(new RequestEvent(EventCode.HealthPayOrder, URLLoadingState.FULL_LOADING));
		DispatchEvent(new RequestEvent(EventCode.HealthMedicalList, URLLoadingState.NO_SHOW));
	}

	@InjectEvent(EventCode.HealthPayOrderUI)
	public void HealthPayOrderUI(CodedEvent event) {
		S_HealthOrder order = HealthDataStore.getInstance().getOrder();
		if (order == null) {
			// No order means the fields stay empty, and loading ends with code 3 instead of 4.
			hideLoading(3);
			return;
		}
		hideLoading(4);
		if (!CommonUtil.isBlank(order.img)) {
			ImageLoaderHelper.displayImage("http://" + order.img, img);
		}
		order_title.setText(order.title);
		// A blank price still shows the bare "¥" sign.
		true_price.setText("¥" + (CommonUtil.isBlank(order.true_price) ? "" : order.true_price));
		orgin_price.setText("¥" + (CommonUtil.isBlank(order.original_price) ? "" : order.original_price));
		// 服务器推荐的分店作为默认选择
		S_HealthMedical medical = HealthDataStore.getInstance().getMedical();
		// The server's branch is applied only if the user has not chosen one and its id is
		// positive, so a later order event never overrides a manual pick.
		if (selectedMedical == null && medical != null && medical.medical_id > 0) {
			selectMedical(medical);
		}
	}

	@InjectEvent(EventCode.HealthMedicalListUI)
	public void HealthMedicalListUI(CodedEvent event) {
		// Copying keeps the dialog's list independent of later changes to the store's list.
		medicals = new ArrayList(HealthDataStore.getInstance().getMedicalListItems());
	}

	private void selectMedical(S_HealthMedical medical) {
		selectedMedical = medical;
		medical_name.setText(medical.title);
	}

	/** 弹出可体检分店列表 */
	private void showOrganizations() {
		if (medicals.size() == 0) {
			showToast("暂无可选择的体检分店");
			return;
		}
		// The dialog is full-screen and translucent. A tap on other_view dismisses it without
		// changing the selection.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.health_buy_organization_layout);
		((TextView) dialog.findViewById(R.id.tv_title)).setText("选择体检分店");
		dialog.findViewById(R.id.other_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ListView list = (ListView) dialog.findViewById(R.id.lv_organization);
		OrganizationAdapter2 adapter = new OrganizationAdapter2(this);
		adapter.setMode(1);
		adapter.setItems(medicals);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's items are the medicals list, so each item is cast back to
				// S_HealthMedical.
				selectMedical((S_HealthMedical) parent.getItemAtPosition(position));
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/** 选择体检日期，最早为明天 */
	private void showDatePicker() {
		Calendar tomorrow = Calendar.getInstance();
		// add() rolls over month and year, so the last day of December becomes the first of
		// January.
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		DatePickerDialog picker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// DatePicker months are zero-based. Example: month 2, day 5 becomes "-03-05" after
				// the year.
				hopeDay = year + "-" + CommonUtil.padTwoDigits(month + 1) + "-" + CommonUtil.padTwoDigits(day);
				tvMedicalTime.setText(hopeDay);
			}
		}, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
		// The dialog already read tomorrow's date. Zeroing the time makes the minimum the start of
		// tomorrow, so all of tomorrow can be picked.
		tomorrow.set(Calendar.HOUR_OF_DAY, 0);
		tomorrow.set(Calendar.MINUTE, 0);
		tomorrow.set(Calendar.SECOND, 0);
		tomorrow.set(Calendar.MILLISECOND, 0);
		picker.getDatePicker().setMinDate(tomorrow.getTimeInMillis());
		picker.show();
	}

	private void next() {
		String name = etName.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		// The checks run in order, and the first failure shows its toast and stops. The store is
		// written only when all pass and no login is needed.
		if (selectedMedical == null) {
			showToast("请选择体检分店");
		} else if (hopeDay == null) {
			showToast("请选择体检日期");
		} else if (CommonUtil.isBlank(name)) {
			showToast("请填写体检人姓名");
		} else if (!CommonUtil.isMobileNumber(phone)) {
			showToast("请填写正确的手机号码");
		} else if (!ContextUtil.getInstance().isNeedLogin(this)) {
			HealthDataStore store = HealthDataStore.getInstance();
			store.setInstitutionId(selectedMedical.medical_id);
			store.setHopeDay(hopeDay);
			store.setBuyer(name);
			store.setBuyerTel(phone);
			// 支付页据此向服务器下单
			store.hasMore = true;
			// Finishing any existing pay page first leaves only one in the stack.
			AppManager.getAppManager().finishActivity(HealthPayActivity.class);
			PageNavigator.startPage(this, PageEnum.HealthPay);
		}
	}

	@Override
	public void refreshUI() {
	}
}
