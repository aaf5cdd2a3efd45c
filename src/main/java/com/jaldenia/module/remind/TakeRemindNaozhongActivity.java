/*
 * Edits one alarm reminder: onRequest fills the screen from RemindManager's current remind, or
 * from the clock and a Monday-to-Friday default when there is none. Hour and minute pickers, seven
 * weekday toggles, a title field and a nap popup keep the shared fields selectHour, selectMinute,
 * IsUsingWeek, mDays and nap up to date as the user works. The add button turns that state into an
 * S_RemindData, inserts or saves it through RemindManager, then schedules the matching Alarm
 * through Alarms. The delete dialog removes both the remind and its alarm. Both save and delete
 * post UpdateRemindList and leave the screen.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.data.RemindManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_RemindData;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.widget.CustomDialog;
import com.jaldenia.widget.PickerView3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/***************************************************************************************************
 * 闹钟
 **************************************************************************************************/
@InjectView(R.layout.take_remind_naozhong_layout)
public final class TakeRemindNaozhongActivity extends BaseControl {

	/**
	 * Hour picker; initTime fills it with "00" to "23", and its listener writes the chosen string
	 * into selectHour.
	 */
	@InjectView(R.id.select_hour)
	PickerView3 select_hour;

	/**
	 * Minute picker; initTime fills it with "00" to "59", and its listener writes the chosen
	 * string into selectMinute.
	 */
	@InjectView(R.id.select_minute)
	PickerView3 select_minute;

	@InjectView(R.id.btnDelete)
	private Button btnDelete;

	@InjectView(R.id.ll_remind_naozhong)
	private LinearLayout ll_remind_naozhong;

	@InjectView(R.id.etRemindTitle)
	EditText etRemindTitle;

	@InjectView(R.id.tvNap)
	TextView tvNap;

	@InjectView(R.id.llNap)
	private LinearLayout llNap;

	/**
	 * Nap picker inside the popup; it stays null until showPopWindow first inflates the popup
	 * layout.
	 */
	private PickerView3 id_select;

	// 星期一、星期二、星期三、星期四、星期五、星期六、星期日
	@InjectView(R.id.ivSunday)
	private ImageView ivSunday;
	@InjectView(R.id.ivMonday)
	private ImageView ivMonday;
	@InjectView(R.id.ivTuesday)
	private ImageView ivTuesday;
	@InjectView(R.id.ivWednesday)
	private ImageView ivWednesday;
	@InjectView(R.id.ivThursday)
	private ImageView ivThursday;
	@InjectView(R.id.ivFriday)
	private ImageView ivFriday;
	@InjectView(R.id.ivSaturday)
	private ImageView ivSaturday;

	// 点击选择中午睡眠时间
	private Button btnCancel;
	private Button btnOk;
	private View viewOther;
	private PopupWindow popupWindow;
	private LinearLayout popLL;
	// 点击弹出是否删除提醒对话框
	private CustomDialog.Builder builder;

	// 闹钟选中开关
	private int mDays;
	/**
	 * Created in getWeekNum; nothing else in this class reads it.
	 */
	private Alarm.DaysOfWeek mNewDaysOfWeek;

	/**
	 * Alarm id of the remind being edited, or -1 for a new one; the add handler calls
	 * Alarms.addAlarm when it is negative and Alarms.setAlarm otherwise.
	 */
	int mId = -1;

	/**
	 * The remind built by the add handler from the current screen state.
	 */
	S_RemindData s_remindDataResult;
	/**
	 * The remind being edited, or null when creating one; this null check chooses every
	 * insert/edit and delete branch.
	 */
	S_RemindData s_remindDataNaozhong;
	int napTime = 0;

	@InjectView(R.id.ll_add)
	private LinearLayout ll_add;

	/**
	 * Replaced by queryAll with every stored remind; the add handler reads its last element to
	 * derive a new ID.
	 */
	List s_remindDatasQuery = new ArrayList();

	/**
	 * One "true"/"false" string per day, index 0 Monday through 6 Sunday; the default turns on
	 * Monday to Friday. The add handler stores it comma-joined in S_RemindData.weeks, and
	 * onRequest splits it back.
	 */
	String[] IsUsingWeek = { "true", "true", "true", "true", "true", "false",
			"false" };

	/**
	 * Repeat days handed to the Alarm; set() pushes mDays into it, so it must exist before any
	 * set() call.
	 */
	Alarm.DaysOfWeek mRepeatPref;

	private List timeHourList = new ArrayList();
	private List timeMinuteList = new ArrayList();

	String selectHour = "";
	String selectMinute = "";

	/**
	 * Nap choices; index 0 means no nap, and the others are a number, a space, then a unit, which
	 * the add handler splits back into minutes.
	 */
	private String[] napArray = { "无小睡", "5 分钟", "10 分钟", "15 分钟", "20 分钟",
			"30 分钟", };
	/**
	 * Nap value last picked in the popup; it starts equal to napArray[1], which setUpData also
	 * selects first.
	 */
	String nap = "5 分钟";
	private List napArr = new ArrayList();
	// 是否可以点击按钮
	boolean IS_BTN = true;

	/**
	 * Edit mode parses times as "HH:mm", weeks as seven comma-separated booleans, and turns
	 * remittime 0 into the no-nap label. For example, "07:30" gives initTime(7, 30).
	 */
	@Override
	protected void onRequest() {
		s_remindDataNaozhong = null;
		s_remindDataNaozhong = RemindManager.getInstance().getCurrentRemind();
		if (s_remindDataNaozhong == null) {
			mId = -1;
			// In create mode IsUsingWeek keeps the default, so Monday to Friday become selected
			// and mDays reaches 0x1f.
			InitWeek(IsUsingWeek);
			btnDelete.setVisibility(View.GONE);
			Calendar calendar = Calendar.getInstance();
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			initTime(hour, minute);

		} else {
			mId = s_remindDataNaozhong.ID;
			btnDelete.setVisibility(View.VISIBLE);
			String time = s_remindDataNaozhong.times;
			String[] t = time.split(":");
			initTime(Integer.parseInt(t[0]), Integer.parseInt(t[1]));
			// InitWeek reads the field, not its parameter, so this assignment must come first.
			IsUsingWeek = s_remindDataNaozhong.weeks.split(",");
			InitWeek(IsUsingWeek);
			etRemindTitle.setText(s_remindDataNaozhong.title);
			if (s_remindDataNaozhong.remittime == 0) {
				tvNap.setText(napArray[0]);
			} else {
				// Written as number, space, unit, so the add handler's split(" ") gets the minutes
				// back.
				tvNap.setText(s_remindDataNaozhong.remittime + " 分钟");
			}
		}

	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI() {
		etRemindTitle.setText("闹钟");
		// getWeekNum creates mRepeatPref, which set() writes into whenever a weekday is turned on.
		getWeekNum();
		setListener();
	}

	@Override
	public void refreshUI() {

	}

	/**
	 * Opens the delete confirmation. With no stored remind it only reports success and goes back.
	 * Otherwise the scheduled alarm is cancelled, and the list refreshed, only when
	 * RemindManager.deleteById returns true.
	 */
	final void DialogShow() {
		builder = new CustomDialog.Builder(this,
				R.layout.msg_top_layout);
		builder.setMessage("确认删除此提醒?");
		builder.setPositiveButton("确定",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						if (s_remindDataNaozhong == null) {
							showToast("删除成功");
							onBackPressed();
						} else {
							boolean isExist = RemindManager.getInstance()
									.deleteById(s_remindDataNaozhong.ID);

							if (isExist) {
								Alarms.deleteAlarm(TakeRemindNaozhongActivity.this,
										s_remindDataNaozhong.ID);
								showToast("删除成功");
								DispatchEvent(new CodedEvent(EventCode.UpdateRemindList));
								onBackPressed();
							} else {
								showToast("删除失败");
							}
						}
					}
				});
		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	/**
	 * 初始化星期
	 */
	private void InitWeek(String[] data) {
		if (Boolean.parseBoolean(IsUsingWeek[0])) {
			ivMonday.setBackgroundResource(R.drawable.img493);
			set(0, true);
		} else {
			ivMonday.setBackgroundResource(R.drawable.img486);
		}

		if (Boolean.parseBoolean(IsUsingWeek[1])) {
			ivTuesday.setBackgroundResource(R.drawable.img494);
			set(1, true);
		} else {
			ivTuesday.setBackgroundResource(R.drawable.img487);
		}

		if (Boolean.parseBoolean(IsUsingWeek[2])) {
			ivWednesday.setBackgroundResource(R.drawable.img495);
			set(2, true);
		} else {
			ivWednesday.setBackgroundResource(R.drawable.img488);
		}

		if (Boolean.parseBoolean(IsUsingWeek[3])) {
			ivThursday.setBackgroundResource(R.drawable.img496);
			set(3, true);
		} else {
			ivThursday.setBackgroundResource(R.drawable.img489);
		}
		if (Boolean.parseBoolean(IsUsingWeek[4])) {
			ivFriday.setBackgroundResource(R.drawable.img497);
			set(4, true);
		} else {
			ivFriday.setBackgroundResource(R.drawable.img490);
		}
		if (Boolean.parseBoolean(IsUsingWeek[5])) {
			ivSaturday.setBackgroundResource(R.drawable.img498);
			set(5, true);
		} else {
			ivSaturday.setBackgroundResource(R.drawable.img491);
		}
		if (Boolean.parseBoolean(IsUsingWeek[6])) {
			ivSunday.setBackgroundResource(R.drawable.img499);
			set(6, true);
		} else {
			ivSunday.setBackgroundResource(R.drawable.img492);
		}

	}

	/**
	 * 更新星期
	 */
	final void UpdateWeek(int id) {
		int index = 0;
		if (id == R.id.ivMonday) {
			IsUsingWeek[0] = (!Boolean.parseBoolean(IsUsingWeek[0])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[0])) {
				ivMonday.setBackgroundResource(R.drawable.img493);
			} else {
				ivMonday.setBackgroundResource(R.drawable.img486);
			}
			index = 0;
		} else if (id == R.id.ivTuesday) {
			IsUsingWeek[1] = (!Boolean.parseBoolean(IsUsingWeek[1])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[1])) {
				ivTuesday.setBackgroundResource(R.drawable.img494);
			} else {
				ivTuesday.setBackgroundResource(R.drawable.img487);
			}
			index = 1;
		} else if (id == R.id.ivWednesday) {
			IsUsingWeek[2] = (!Boolean.parseBoolean(IsUsingWeek[2])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[2])) {
				ivWednesday.setBackgroundResource(R.drawable.img495);
			} else {
				ivWednesday.setBackgroundResource(R.drawable.img488);
			}
			index = 2;

		} else if (id == R.id.ivThursday) {
			IsUsingWeek[3] = (!Boolean.parseBoolean(IsUsingWeek[3])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[3])) {
				ivThursday.setBackgroundResource(R.drawable.img496);
			} else {
				ivThursday.setBackgroundResource(R.drawable.img489);
			}
			index = 3;

		} else if (id == R.id.ivFriday) {
			IsUsingWeek[4] = (!Boolean.parseBoolean(IsUsingWeek[4])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[4])) {
				ivFriday.setBackgroundResource(R.drawable.img497);
			} else {
				ivFriday.setBackgroundResource(R.drawable.img490);
			}
			index = 4;

		} else if (id == R.id.ivSaturday) {
			IsUsingWeek[5] = (!Boolean.parseBoolean(IsUsingWeek[5])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[5])) {
				ivSaturday.setBackgroundResource(R.drawable.img498);
			} else {
				ivSaturday.setBackgroundResource(R.drawable.img491);
			}
			index = 5;

		} else if (id == R.id.ivSunday) {
			IsUsingWeek[6] = (!Boolean.parseBoolean(IsUsingWeek[6])) + "";
			if (Boolean.parseBoolean(IsUsingWeek[6])) {
				ivSunday.setBackgroundResource(R.drawable.img499);
			} else {
				ivSunday.setBackgroundResource(R.drawable.img492);
			}
			index = 6;
		}
		set(index, Boolean.parseBoolean(IsUsingWeek[index]));
	}

	/**
	 * Creates the repeat-day objects only when they are still null, so a repeated call keeps any
	 * days already set. mRepeatPref starts at 0x1f, Monday to Friday, until set() overwrites it
	 * with mDays.
	 */
	private void getWeekNum() {
		if (mRepeatPref == null) {
			mRepeatPref = new Alarm.DaysOfWeek(0x1f);
		}
		if (mNewDaysOfWeek == null) {
			mNewDaysOfWeek = new Alarm.DaysOfWeek(0);
		}
	}

	/**
	 * 查询当前的数据条目
	 */
	final void queryAll() {
		s_remindDatasQuery.clear();
		s_remindDatasQuery = RemindManager.getInstance().loadAllReminds();
	}

	/**
	 * Bit index follows IsUsingWeek, so bit 0 is Monday; e.g. set(6, true) adds 64 for Sunday. The
	 * whole mask is copied to mRepeatPref each time.
	 */
	private void set(int index, boolean on) {
		if (on) {
			mDays |= 1 << index;
		} else {
			mDays &= ~(1 << index);
		}
		mRepeatPref.setmDays(mDays);
	}

	/**
	 * Sets up the nap picker; showPopWindow calls it right after the popup views are found.
	 */
	private void setInitDate() {
		setUpData(1);
	}

	/**
	 * Hooks each weekday image to UpdateWeek, the add area to saving, the nap row to the popup,
	 * and the delete button to the confirmation dialog.
	 */
	private void setListener() {
		ivMonday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivMonday);
			}
		});

		ivTuesday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivTuesday);
			}
		});

		ivWednesday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivWednesday);
			}
		});

		ivThursday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivThursday);
			}
		});
		ivFriday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivFriday);
			}
		});
		ivSaturday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivSaturday);
			}
		});
		ivSunday.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				UpdateWeek(R.id.ivSunday);
			}
		});

		// 添加事件
		ll_add.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select_hour.setSelected(-Integer.parseInt(selectHour));
				select_minute.setSelected(-Integer.parseInt(selectMinute));
				// IS_BTN lets only the first tap through; later taps return here until onStop sets
				// it true again, so one visit saves at most once.
				if (IS_BTN) {
					IS_BTN = false;
				} else {
					return;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = 0; i < IsUsingWeek.length; i++) {
					sb.append(IsUsingWeek[i] + ",");
				}

				// Drops the trailing comma, e.g. "true,true,true,true,true,false,false".
				String weekStr = sb.substring(0, sb.length() - 1);
				// Both parts are two-digit strings from initTime or the pickers, e.g. "07:05".
				String timeStr = selectHour + ":" + selectMinute;
				String titleStr;

				if (CommonUtil.isBlank(etRemindTitle.getText().toString())) {
					titleStr = "闹钟";
				} else {
					titleStr = etRemindTitle.getText().toString();
				}
				// "10 分钟" splits into two parts and gives 10; the no-nap label contains no space,
				// gives one part and maps to 0.
				String[] nap = tvNap.getText().toString().split(" ");
				if (nap.length < 2) {
					napTime = 0;
				} else {
					napTime = Integer.parseInt(nap[0]);
				}

				queryAll();

				s_remindDataResult = new S_RemindData();
				// A new remind gets ID 1 when none is stored. Otherwise it takes the last remind's
				// ID plus the number of pieces its times splits into on two spaces: last ID 4 with
				// times "08:30" gives 5. An edit keeps its ID.
				if (s_remindDataNaozhong == null) {
					if (s_remindDatasQuery.size() == 0) {
						s_remindDataResult.ID = 1;
					} else {
						int lastId = 0;
						lastId = ((S_RemindData) s_remindDatasQuery.get(s_remindDatasQuery.size() - 1)).ID;
						lastId += ((S_RemindData) s_remindDatasQuery
								.get(s_remindDatasQuery.size() - 1)).times
								.split("  ").length;
						s_remindDataResult.ID = lastId;
					}
				} else {
					s_remindDataResult.ID = s_remindDataNaozhong.ID;
				}
				s_remindDataResult.weeks = weekStr;
				s_remindDataResult.type = 0;
				s_remindDataResult.title = titleStr;
				s_remindDataResult.remittime = napTime;
				s_remindDataResult.times = timeStr;
				s_remindDataResult.uid = RemindManager.getInstance().getUid();
				s_remindDataResult.isUsing = true;

				boolean isExist = false;
				// For an edit the result comes from saveRemind, for a new remind from
				// insertRemind; either way it only decides whether the set toast shows.
				if (s_remindDataNaozhong != null) {
					isExist = RemindManager.getInstance().saveRemind(
							s_remindDataResult);
				} else {
					isExist = RemindManager.getInstance().insertRemind(
							s_remindDataResult);
				}

				// The alarm reuses the remind's ID, so delete can cancel it by ID. The hour and
				// minute are parsed from the same strings that were stored in times.
				Alarm alarm = new Alarm();

				alarm.id = s_remindDataResult.ID;
				alarm.enabled = s_remindDataResult.isUsing;
				alarm.nap = s_remindDataResult.remittime;
				alarm.hour = Integer.parseInt(selectHour);
				alarm.minutes = Integer.parseInt(selectMinute);
				alarm.daysOfWeek = mRepeatPref;
				alarm.vibrate = true;
				alarm.label = s_remindDataResult.title;
				alarm.alert = RingtoneManager.getActualDefaultRingtoneUri(
						TakeRemindNaozhongActivity.this,
						RingtoneManager.TYPE_ALARM);
				alarm.uid = s_remindDataResult.uid;
				alarm.type = s_remindDataResult.type;
				// After the first add, mId holds the new id, so another save from this screen
				// updates that alarm instead of adding a second one.
				if (mId < 0) {
					Alarms.addAlarm(TakeRemindNaozhongActivity.this, alarm);
					mId = alarm.id;
				} else {
					Alarms.setAlarm(TakeRemindNaozhongActivity.this, alarm);
					Alarms.enableAlarm(TakeRemindNaozhongActivity.this,
							alarm.id, true);
				}

				// The set toast shows the next trigger time that Alarms.calculateAlarm works out
				// for this alarm.
				if (isExist) {
					Alarms.popAlarmSetToast(TakeRemindNaozhongActivity.this,
							Alarms.calculateAlarm(alarm));
				}
				DispatchEvent(new CodedEvent(EventCode.UpdateRemindList));
				onBackPressed();
			}
		});

		llNap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
		btnDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 删除
				DialogShow();

			}
		});

	}

	/**
	 * Fills napArr only once, styles the nap picker and binds its selection to nap. It then
	 * selects index 1, matching nap's starting value.
	 */
	private void setUpData(int plan) {
		if (napArr.size() == 0) {
			napArr.addAll(Arrays.asList(napArray));
		}

		id_select.setViewHeight(6);
		id_select.setCenterColor(getResources().getColor(R.color.green8b));
		id_select.setOtherColer(getResources().getColor(R.color.black72));
		id_select.setData(napArr);
		id_select.setOnSelectListener(new PickerView3.OnSingleSelectListener() {
			@Override
			public void onSelect(String value) {
				nap = value;
			}
		});
		id_select.setSelected(1);
	}

	/**
	 * 添加监听
	 */
	private void setUpListener() {
		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
		viewOther.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopWindow();
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = nap;
				tvNap.setText(value);
				showPopWindow();
			}
		});

	}

	/**
	 * Builds the popup on first use: it finds its views, then wires listeners, which need those
	 * views. Each call after that toggles the popup, playing the slide-out animation when
	 * dismissing and the slide-in animation when showing it at the bottom of the screen.
	 */
	final void showPopWindow() {
		if (popupWindow == null) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_pop_select, null);
			// 处理popWindow 显示内容
			popupWindow = new PopupWindow(view,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			viewOther = view.findViewById(R.id.viewOther);
			popLL = (LinearLayout) view.findViewById(R.id.popLL);
			btnCancel = (Button) view.findViewById(R.id.btnCancel);
			id_select = (PickerView3) view.findViewById(R.id.id_select);
			btnOk = (Button) view.findViewById(R.id.btnOk);
			setUpListener();// 监听
			setInitDate();
		}
		if (popupWindow.isShowing()) {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.out_from_bottom));
			popupWindow.dismiss();
		} else {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.in_from_bottom));
			popupWindow.showAtLocation(ll_remind_naozhong, Gravity.BOTTOM, 0, 0);
		}
	}

	/**
	 * Zero-pads the starting time into selectHour and selectMinute, e.g. hour 7 becomes "07". Each
	 * list is filled only while empty, so repeat calls reuse it. Each picker is then styled and
	 * selected by index, which equals the value because both lists start at "00".
	 */
	public void initTime(int hour, int minute) {
		selectHour = hour < 10 ? "0" + hour : "" + hour;
		selectMinute = minute < 10 ? "0" + minute : "" + minute;
		// hour
		if (timeHourList.size() == 0) {
			timeHourList.clear();
			for (int i = 0; i < 24; i++) {
				timeHourList.add((i < 10 ? "0" + i : "" + i));
			}
		}
		select_hour.setData(timeHourList);
		select_hour.setCenterColor(getResources().getColor(R.color.white));
		select_hour.setOtherColer(getResources().getColor(R.color.blackb6));
		select_hour.setCenterSize(R.dimen.text_naozhong_select);
		select_hour.setOtherSize(R.dimen.text_naozhong_other);
		select_hour.setSelected(hour);

		// minute
		if (timeMinuteList.size() == 0) {
			timeMinuteList.clear();
			for (int i = 0; i < 60; i++) {
				timeMinuteList.add((i < 10 ? "0" + i : "" + i));
			}
		}
		select_minute.setData(timeMinuteList);
		select_minute.setCenterColor(getResources().getColor(R.color.white));
		select_minute.setOtherColer(getResources().getColor(R.color.blackb6));
		select_minute.setCenterSize(R.dimen.text_naozhong_select);
		select_minute.setOtherSize(R.dimen.text_naozhong_other);
		select_minute.setSelected(minute);

		// Picker listeners keep the time strings current, so the add handler needs no read from
		// the pickers.
		select_hour.setOnSelectListener(new PickerView3.OnSingleSelectListener() {
			@Override
			public void onSelect(String value) {
				selectHour = value;
			}
		});
		select_minute.setOnSelectListener(new PickerView3.OnSingleSelectListener() {
			@Override
			public void onSelect(String value) {
				selectMinute = value;
			}
		});

	}

	@Override
	protected void onStop() {
		super.onStop();
		IS_BTN = true;
	}
}
