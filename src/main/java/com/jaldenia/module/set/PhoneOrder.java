/*
 * Shows the phone consultation of the doctor HealthManager holds. onRequest requests DredgePhone
 * with the doctor id. On DredgePhoneUI, refreshUI reads getDredgePhone and fills in the info text
 * and the call button. It then rebuilds one row for each appointment slot. Tapping a row
 * dispatches DredgePhone again, so its answer also goes through loadData and refreshUI and redraws
 * the list.
 */
package com.jaldenia.module.set;

import air.com.jaldenia.JaldeNia.R;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_DredgePhone;
import com.jaldenia.VO.S_DredgePhoneList;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.DredgePhoneEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.manager.AppConstants;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.utility.ContextUtil;

/**
 * Phone consultation with the doctor HealthManager holds (id in getDoctorId, name in
 * getDoctorName): lists the doctor's phone hours and dials the consultation number.
 */
@InjectView(R.layout.myself_phone_order)
public class PhoneOrder extends BaseControl {
	@InjectView(R.id.textView18)
	private TextView tvInfo;
	@InjectView(R.id.linearLayout1)
	private LinearLayout llAppoint;
	@InjectView(R.id.call_phone)
	private Button btnCall;
	@InjectView(R.id.btnClose)
	private Button btnClose;

	/**
	 * Index 0 is Sunday. ScheduleDay 7 gives WEEK[7 % 7] = WEEK[0] = "日", and 3 gives WEEK[3] =
	 * "三".
	 */
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private DredgePhoneEvent dredgePhoneListener;

	@Override
	protected void onInitEvent() {
		dredgePhoneListener = new DredgePhoneEvent(this);
	}

	@Override
	protected void onInitUI() {
		// Hidden until refreshUI has seen the doctor's status and number.
		btnCall.setVisibility(View.GONE);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		btnCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dialing only fills in the number; the user places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + HealthManager.getInstance().getDredgePhone().Value));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onRequest() {
		setTitle(HealthManager.getInstance().getDoctorName() + "电话咨询");
		// The doctor id is passed as the one path argument for {0}.
		DispatchEvent(new RequestEvent(EventCode.DredgePhone, "/ask/doctor/_phonedoctor/{0}",
				new String[] { "" + HealthManager.getInstance().getDoctorId() }));
	}

	@InjectEvent(EventCode.DredgePhoneUI)
	public void loadData(CodedEvent event) {
		refreshUI();
	}

	@Override
	public void refreshUI() {
		S_DredgePhone phone = HealthManager.getInstance().getDredgePhone();
		tvInfo.setText(phone.Info);
		// The number can be dialled only while the doctor takes phone consultations.
		btnCall.setVisibility(phone.Status && !CommonUtil.isBlank(phone.Value) ? View.VISIBLE : View.GONE);
		// Clearing first makes every answer, booking answers too, rebuild the rows rather than add
		// to them.
		llAppoint.removeAllViews();
		// A null list leaves the info text and the button as set, with no rows.
		if (phone.appointList == null) {
			return;
		}
		for (int i = 0; i < phone.appointList.length; i++) {
			// Final so the click listener can read this slot.
			final S_DredgePhoneList appoint = (S_DredgePhoneList) phone.appointList[i];
			// Inflated against llAppoint for its layout parameters but not attached, since addView
			// below does that.
			View row = LayoutInflater.from(this).inflate(R.layout.ask_dredgephone_item, llAppoint, false);
			// ScheduleDay counts the week from 1 (Monday) to 7 (Sunday).
			String day = "周" + WEEK[appoint.ScheduleDay % 7];
			((TextView) row.findViewById(R.id.textView2)).setText(day + "  " + appoint.SartTime + ":00-" + appoint.EndTime + ":00");
			((TextView) row.findViewById(R.id.textView3)).setText("可预约" + appoint.AppointNum + "人");
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Booking answers as the slots do: the message and the places left.
					if (!ContextUtil.getInstance().isNeedLogin(PhoneOrder.this)) {
						// If isNeedLogin returns true nothing is sent. Otherwise the user's uid
						// and this slot's DoctorId and AppointId fill the three placeholders in
						// order.
						DispatchEvent(new RequestEvent(EventCode.DredgePhone, "/ask/doctor/_phonesubmit?uid={0}&doctorid={1}&appointid={2}",
								new String[] { "" + AppConstants.store.getUserData().uid, "" + appoint.DoctorId, "" + appoint.AppointId }));
					}
				}
			});
			llAppoint.addView(row);
		}
	}
}
