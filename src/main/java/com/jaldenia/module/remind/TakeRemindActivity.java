/*
 * Screen for creating or editing a reminder made of up to eight daily times. onRequest fills
 * s_remindDatas, the list behind the adapter, either with three default times or with the times
 * split out of a pending saved record. The add button, the time picker popup and list clicks then
 * add or edit rows in place, and the list is re-sorted after each change. Saving joins the rows
 * into one times string separated by two spaces, stores it as one record under a new base ID, and
 * schedules one alarm per row with IDs base, base+1 and so on. The delete paths use the same
 * numbering to cancel those alarms.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.adapter.TimeListAdapter;

import app.data.RemindManager;

import com.jaldenia.widget.AreaWheelAdapter;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_RemindData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.utility.CommonUtil;
import com.jaldenia.widget.CustomDialog;
import com.jaldenia.widget.PickerView3;
import com.jaldenia.widget.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@InjectView(R.layout.take_remind_layout)
public class TakeRemindActivity extends BaseControl {
	List<S_RemindData> s_remindDatasQuery = new ArrayList<S_RemindData>();// 从数据库中提取出来的数据
	/**
	 * Holds the three default rows built by initRemind. onRequest copies them into s_remindDatas
	 * when there is no pending record.
	 */
	private List s_remindDataInitList = new ArrayList();// 初始化的数据
	private int MaxId = -1;
	/**
	 * Guard so ll_add saves only once per visit. It is set false on the first tap and only onStop
	 * sets it back to true.
	 */
	boolean IS_BTN = true;
	List alarms = new ArrayList();
	/**
	 * Loaded from RemindManager in onInitUI. The save loop leaves at most one entry in it, keyed
	 * by mId.
	 */
	Map alarmMap = new TreeMap();

	// 排序
	final void CollectionsList(List list) {
		// The first pass orders the rows by type. The second pass then orders them by the "HH:mm"
		// text.
		Collections.sort(list, new Comparator<S_RemindData>() {
			public int compare(final S_RemindData object1,
					final S_RemindData object2) {
				if (object1.type > object2.type) {
					return 1;
				} else {
					return -1;
				}
			}
		});
		Collections.sort(list, new Comparator<S_RemindData>() {
			public int compare(final S_RemindData object1,
					final S_RemindData object2) {
				// Hour and minute are parsed as numbers, not compared as text. For example,
				// "09:30" against "09:05" has equal hours, and 30 > 5 returns 1, so 09:05 comes
				// first.
				if (Integer.parseInt(object1.times.split(":")[0]) == Integer
						.parseInt(object2.times.split(":")[0])) {
					if (Integer.parseInt(object1.times.split(":")[1]) <= Integer
							.parseInt(object2.times.split(":")[1])) {
						return -1;
					} else {
						return 1;
					}
				} else {
					if (Integer.parseInt(object1.times.split(":")[0]) <= Integer
							.parseInt(object2.times.split(":")[0])) {
						return -1;
					} else {
						return 1;
					}
				}
			}
		});
	}

	final void DialogShow() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this, R.layout.msg_top_layout);
		builder.setMessage("确认删除此提醒?");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				// A pending-free screen means nothing has been stored yet, so there is nothing to
				// delete and the screen just closes.
				if (s_remindDataFrom == null) {
					showToast("删除成功");
					onBackPressed();
				} else {
					// The boolean from deleteById decides whether success or failure is shown.
					boolean IsDelete = RemindManager.getInstance().deleteById(
							s_remindDataFrom.ID);
					if (IsDelete) {
						if (s_remindDataFrom != null) {
							// The saved times string holds one time per alarm. Alarm i was
							// scheduled under ID + i, so "08:00  20:00" with ID 4 cancels alarms 4
							// and 5.
							String[] times = s_remindDataFrom.times.split("  ");

							for (int i = 0; i < times.length; i++) {
								int id = s_remindDataFrom.ID + i;
								Alarms.deleteAlarm(TakeRemindActivity.this, id);
							}

						}
						showToast("删除成功");
						// Tells listeners that the stored reminder list changed, so they can
						// reload it.
						DispatchEvent(new CodedEvent(EventCode.UpdateRemindList));
						onBackPressed();
					} else {
						showToast("删除失败");
					}
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}

		});
		builder.create().show();
	}

	private void initRemind() {
		if (s_remindDatasQuery.size() != 0) {
			// Takes the ID of the last queried record. If the list is empty, MaxId keeps its
			// previous value, which starts at -1, so the defaults get IDs 0, 1 and 2.
			MaxId = s_remindDatasQuery.get(s_remindDatasQuery.size() - 1).ID;
		}
		s_remindDataInitList.clear();

		S_RemindData one = new S_RemindData();
		one.ID = MaxId + 1;
		one.type = RemindManager.getInstance().getType();
		one.isUsing = true;
		one.times = "09:00";
		one.remittime = 0;
		one.uid = uid;
		s_remindDataInitList.add(one);

		S_RemindData two = new S_RemindData();
		two.ID = one.ID + 1;
		two.type = RemindManager.getInstance().getType();
		two.isUsing = true;
		two.times = "12:00";
		two.remittime = 0;
		two.uid = uid;
		s_remindDataInitList.add(two);

		S_RemindData three = new S_RemindData();
		three.ID = two.ID + 1;
		three.type = RemindManager.getInstance().getType();
		three.isUsing = true;
		three.times = "18:00";
		three.remittime = 0;
		three.uid = uid;
		s_remindDataInitList.add(three);

	}

	// 查询所有的提醒

	final void queryAll() {
		s_remindDatasQuery.clear();
		// Replaces the field with the list returned by loadAllReminds. Code that reads the last
		// element as the newest ID depends on this call running first.
		s_remindDatasQuery = RemindManager.getInstance().loadAllReminds();
	}

	// 设置监听器
	// 添加多个提醒
	@InjectView(R.id.btnAddMany)
	Button btnAddMany;

	private void setListener() {
		btnAddMany.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				// Eight is the row cap. The same count hides the button after an add, and the
				// VisibleBtn event shows it again.
				if (s_remindDatas.size() == 8) {
					showToast("最多能添加8个提醒");
				} else {
					int hour = 0;
					int minute = 0;
					if (s_remindDatas.size() != 0) {
						// s_remindDatas is kept sorted, so its last row holds the latest time. The
						// new row is one hour after it, and an hour of 23 stays 23. For example,
						// "18:30" becomes "19:30" and "23:15" stays "23:15".
						String time = s_remindDatas.get(s_remindDatas.size() - 1).times;
						hour = Integer.parseInt(time.split(":")[0]);
						minute = Integer.parseInt(time.split(":")[1]);
						if (hour < 23) {
							hour = hour + 1;
						}
					}
					// An empty list, or a result of exactly 00:00, falls back to 11:12.
					if (hour == 0 && minute == 0) {
						hour = 11;
						minute = 12;
					}
					// oldTime is set to null here so the isBlank test below is reached on the add
					// path, the same way btnOk handles a new time.
					oldTime = null;
					if (CommonUtil.isBlank(oldTime)) {
						S_RemindData s_remindData = new S_RemindData();
						queryAll();
						if (s_remindDatasQuery.size() != 0) {
							s_remindData.ID = s_remindDatasQuery.get(
									s_remindDatasQuery.size() - 1).ID + 1;
						} else {
							s_remindData.ID = 0;
						}
						s_remindData.type = RemindManager.getInstance()
								.getType();
						s_remindData.isUsing = true;
						// Pads each part to two digits, so hour 9 and minute 5 give "09:05". That
						// keeps the split(":") parsing and the sort consistent.
						s_remindData.times = ((hour < 10) ? ("0" + hour)
								: hour)
								+ ":"
								+ ((minute < 10) ? ("0" + minute) : minute);
						s_remindData.remittime = 0;
						uid = RemindManager.getInstance().getUid();
						s_remindData.uid = uid;
						s_remindDatas.add(s_remindData);
						CollectionsList(s_remindDatas);
						remindTimeAdapter.notifyDataSetChanged();
						if (s_remindDatas.size() == 8) {
							btnAddMany.setVisibility(View.GONE);
						}

					}
				}
			}
		});
		btnDelete.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				DialogShow();
			}
		});
		ll_add.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				if (IS_BTN) {
					IS_BTN = false;

					S_RemindData s_remindData = null;
					if (s_remindDataFrom == null) {
						s_remindData = new S_RemindData();
						// Builds the joined string from the sorted rows, for example "09:00  12:00
						// 18:00  ". split("  ") drops the trailing empty piece, so it yields three
						// times.
						StringBuffer sb = new StringBuffer();
						CollectionsList(s_remindDatas);
						for (int i = 0; i < s_remindDatas.size(); i++) {
							sb.append(s_remindDatas.get(i).times + "  ");
						}
						s_remindData.times = sb.toString();
						queryAll();
						// 新的ID接在最后一条提醒的所有闹钟ID之后
						if (s_remindDatasQuery.size() != 0) {
							int id = s_remindDatasQuery.get(
									s_remindDatasQuery.size() - 1).ID;
							// The new base ID is the last record's base ID plus its number of
							// times. For example, ID 5 with "09:00  12:00  " gives 5 + 2 = 7, so
							// alarm IDs 5 and 6 stay untouched.
							s_remindData.ID = id
									+ s_remindDatasQuery
											.get(s_remindDatasQuery.size() - 1).times
											.split("  ").length;
						} else {
							s_remindData.ID = 1;
						}
						// 添加uid
						s_remindData.uid = uid;
						s_remindData.type = RemindManager.getInstance()
								.getType();

						if (s_remindData.type == 1) {
							// An empty title field falls back to a default title that depends on
							// type 1 or 2.
							s_remindData.title = CommonUtil.isBlank(etRemindTitle
									.getText().toString()) ? "喝水"
									: etRemindTitle.getText().toString();
						} else if (s_remindData.type == 2) {
							s_remindData.title = CommonUtil.isBlank(etRemindTitle
									.getText().toString()) ? "吃药"
									: etRemindTitle.getText().toString();
						}
						s_remindData.isUsing = true;
						StringBuffer sb2 = new StringBuffer();
						for (int i = 0; i < IsUsingWeek.length; i++) {
							String temp = IsUsingWeek[i];
							sb2.append(temp + ",");
						}
						// Joins the seven week flags with commas and cuts the final comma.
						s_remindData.weeks = sb2.substring(0,
								sb2.length() - 1);
					} else {
						// When editing, the old record is deleted before queryAll. Its IDs are
						// then no longer counted when the new base ID is chosen.
						RemindManager.getInstance()
								.deleteById(s_remindDataFrom.ID);
						queryAll();
						s_remindData = new S_RemindData();
						StringBuffer sb = new StringBuffer();
						CollectionsList(s_remindDatas);
						for (int i = 0; i < s_remindDatas.size(); i++) {
							sb.append(s_remindDatas.get(i).times + "  ");
						}
						s_remindData.times = sb.toString();
						if (s_remindDatasQuery.size() != 0) {
							int id = s_remindDatasQuery.get(
									s_remindDatasQuery.size() - 1).ID;
							s_remindData.ID = id
									+ s_remindDatasQuery
											.get(s_remindDatasQuery.size() - 1).times
											.split("  ").length;
						} else {
							s_remindData.ID = 1;
						}
						// 添加uid
						s_remindData.uid = uid;
						s_remindData.type = RemindManager.getInstance()
								.getType();

						if (s_remindData.type == 1) {
							s_remindData.title = CommonUtil.isBlank(etRemindTitle
									.getText().toString()) ? "喝水"
									: etRemindTitle.getText().toString();
						} else if (s_remindData.type == 2) {
							s_remindData.title = CommonUtil.isBlank(etRemindTitle
									.getText().toString()) ? "吃药"
									: etRemindTitle.getText().toString();
						}
						s_remindData.isUsing = true;
						StringBuffer sb2 = new StringBuffer();
						for (int i = 0; i < IsUsingWeek.length; i++) {
							String temp = IsUsingWeek[i];
							sb2.append(temp + ",");
						}
						s_remindData.weeks = sb2.substring(0,
								sb2.length() - 1);
					}

					if (s_remindDataFrom != null) {
						// Cancels the alarms of the record being replaced, using the same base ID
						// + i numbering under which they were scheduled.
						String[] times = s_remindDataFrom.times.split("  ");
						for (int i = 0; i < times.length; i++) {
							int id = s_remindDataFrom.ID + i;
							Alarms.deleteAlarm(TakeRemindActivity.this, id);
						}
					}
					String[] times = s_remindData.times.split("  ");
					alarms.clear();
					// Builds one alarm per row. times[i] lines up with row i because the string
					// was built from the same sorted list.
					for (int i = 0; i < s_remindDatas.size(); i++) {
						Alarm alarm = new Alarm();
						alarm.id = s_remindData.ID + i;
						alarm.enabled = s_remindData.isUsing;
						alarm.nap = s_remindData.remittime;
						alarm.hour = Integer
								.parseInt(times[i].split(":")[0]);
						alarm.minutes = Integer
								.parseInt(times[i].split(":")[1]);
						alarm.daysOfWeek = new Alarm.DaysOfWeek(127);
						alarm.vibrate = true;
						alarm.label = s_remindData.title;
						alarm.alert = RingtoneManager
								.getActualDefaultRingtoneUri(
										TakeRemindActivity.this,
										RingtoneManager.TYPE_ALARM);
						alarm.uid = s_remindData.uid;
						alarm.type = s_remindData.type;
						alarms.add(alarm);
						// mId starts at -1, so the first alarm is added and its ID becomes mId.
						// Later entries either re-set an alarm or add one, depending on whether
						// mId is a key in the map. Each pass clears the map before the put, so the
						// map ends up holding only the latest alarm.
						if (!alarmMap.containsKey(mId)) {
							if (mId == -1) {
								Alarms.addAlarm(TakeRemindActivity.this, alarm);
								mId = alarm.id;
							} else {
								Alarms.setAlarm(TakeRemindActivity.this, alarm);
							}
							if (alarmMap != null && alarmMap.size() > 0)
								alarmMap.clear();
						} else {
							Alarms.addAlarm(TakeRemindActivity.this, alarm);
							mId = alarm.id;
							if (alarmMap != null && alarmMap.size() > 0)
								alarmMap.clear();
						}
						alarmMap.put(mId, alarm);
						// Stores the one-entry map back in RemindManager, which onInitUI reads
						// again on the next visit.
						RemindManager.getInstance().setRemindMap(alarmMap);

					}
					Alarm firstAlarm = null;
					// Picks the first alarm, in time order, whose getSecondsUntil is positive.
					// That alarm's next time is what the toast reports.
					for (int i = 0; i < alarms.size(); i++) {
						Alarm alarm = (Alarm) alarms.get(i);
						long timeUntilTrigger = CommonUtil.getSecondsUntil(
								alarm.hour, alarm.minutes);
						if (timeUntilTrigger > 0) {
							firstAlarm = alarm;
							break;
						}
					}
					// The record is stored and the list update is dispatched before the screen
					// closes.
					RemindManager.getInstance().insertRemind(s_remindData);
					DispatchEvent(new CodedEvent(EventCode.UpdateRemindList));
					onBackPressed();
					Alarms.popAlarmSetToast(TakeRemindActivity.this,
							Alarms.calculateAlarm(firstAlarm));
				}

			}
		});
		listview_remind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent,
					final View view, final int position, final long id) {
				final S_RemindData s_remindData = (S_RemindData) parent
						.getItemAtPosition(position);
				if (s_remindData != null) {
					// showPopWindow must run before initTime, because the first call is what
					// creates select_hour and select_minute.
					showPopWindow();
					s_remindDataU = s_remindData;
					// A non-blank oldTime together with s_remindDataU makes btnOk edit this row
					// instead of adding a new one.
					oldTime = s_remindData.times;
					initTime(Integer.parseInt(s_remindData.times.split(":")[0]),
							Integer.parseInt(s_remindData.times.split(":")[1]));
				}

			}
		});
	}

	private void setUpListener() {
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				select_hour.setSelected(-Integer.parseInt(selectHour));
				select_minute.setSelected(-Integer.parseInt(selectMinute));
				// Cancel and a tap outside the panel (viewOther) only close the popup. Neither
				// changes any row.
				showPopWindow();
			}

		});

		viewOther.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				select_hour.setSelected(-Integer.parseInt(selectHour));
				select_minute.setSelected(-Integer.parseInt(selectMinute));
				showPopWindow();
			}

		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				select_hour.setSelected(-Integer.parseInt(selectHour));
				select_minute.setSelected(-Integer.parseInt(selectMinute));
				if (CommonUtil.isBlank(oldTime)) {
					S_RemindData s_remindData = new S_RemindData();
					queryAll();
					if (s_remindDatasQuery.size() != 0) {
						s_remindData.ID = s_remindDatasQuery.get(
								s_remindDatasQuery.size() - 1).ID + 1;
					} else {
						s_remindData.ID = 0;
					}
					s_remindData.type = RemindManager.getInstance().getType();
					s_remindData.isUsing = true;
					// selectHour and selectMinute are already two-digit strings, either from
					// initTime or from the picker text.
					s_remindData.times = selectHour + ":" + selectMinute;
					s_remindData.remittime = 0;
					uid = RemindManager.getInstance().getUid();
					s_remindData.uid = uid;
					s_remindDatas.add(s_remindData);
					CollectionsList(s_remindDatas);
					remindTimeAdapter.notifyDataSetChanged();
					if (s_remindDatas.size() == 8) {
						btnAddMany.setVisibility(View.GONE);
					}
				} else {
					// Edits the chosen row in place and then re-sorts, so the changed row moves to
					// its new position in the list.
					s_remindDataU.times = selectHour + ":" + selectMinute;
					CollectionsList(s_remindDatas);
					remindTimeAdapter.notifyDataSetChanged();
				}
				// showPopWindow toggles the popup, so this call closes it.
				showPopWindow();
			}

		});

	}

	private void setWheelViewData(final WheelView wheelView,
			final String[] strArr, final int position) {
		// Shows five entries on the wheel and moves it to the given position index.
		wheelView.setViewAdapter(new AreaWheelAdapter(this, strArr));
		wheelView.setVisibleItems(5);
		wheelView.setCurrentItem(position);
		wheelView.setVisibleItems(5);
		wheelView.setVisibleItems(5);
	}

	// UI 需要
	@InjectView(R.id.ll_add)
	private LinearLayout ll_add;// 添加背景
	@InjectView(R.id.listview_remind)
	private ListView listview_remind;// listview
	@InjectView(R.id.ll_take_remind)
	private LinearLayout ll_take_remind;
	@InjectView(R.id.btnDelete)
	private Button btnDelete;// 删除
	@InjectView(R.id.etRemindTitle)
	EditText etRemindTitle;


	final void showPopWindow() {
		// The popup, its views and its listeners are created only once. Later calls only toggle
		// visibility, so the listeners are not attached twice.
		if (popupWindow == null) {
			View popView = LayoutInflater.from(this).inflate(
					R.layout.layout_pop_take_remind_time, null);
			popupWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT,
					LayoutParams.FILL_PARENT, true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);

			select_hour = (PickerView3) popView.findViewById(R.id.select_hour);
			select_minute = (PickerView3) popView
					.findViewById(R.id.select_minute);
			viewOther = popView.findViewById(R.id.viewOther);
			popLL = (LinearLayout) popView.findViewById(R.id.popLL);
			btnCancel = (Button) popView.findViewById(R.id.btnCancel);
			btnOk = (Button) popView.findViewById(R.id.btnOk);
			setUpListener();
		}
		// Plays the slide-out animation when hiding the popup and the slide-in animation when
		// showing it. The popup is shown at the bottom of the screen, anchored to ll_take_remind.
		if (popupWindow.isShowing()) {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.out_from_bottom));
			popupWindow.dismiss();
		} else {
			popLL.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.in_from_bottom));
			popupWindow.showAtLocation(ll_take_remind, Gravity.BOTTOM, 0, 0);
		}
	}

	private Button btnCancel;// 取消按钮
	private Button btnOk;// 确定按钮
	private View viewOther;// PopupWindow的边角
	private LinearLayout popLL;// PopupWindow弹出的
	private PopupWindow popupWindow;// 弹出框
	/**
	 * Starts as seven "true" flags. ll_add joins them into the weeks field of the saved record.
	 */
	private List s_remindDataTypes = new ArrayList();
	private int ID = -1;
	PickerView3 select_hour;
	PickerView3 select_minute;
	private List timeHourList = new ArrayList();
	private List timeMinuteList = new ArrayList();
	String[] IsUsingWeek = new String[] { "true", "true", "true", "true",
			"true", "true", "true" };
	TimeListAdapter remindTimeAdapter;
	/**
	 * Rows shown by the adapter. Each row holds one time, and the rows are edited in place and
	 * kept sorted by CollectionsList.
	 */
	List<S_RemindData> s_remindDatas = new ArrayList<S_RemindData>();

	@Override
	protected void onInitUI() {
		if (RemindManager.getInstance().getType() == 1) {
			etRemindTitle.setText("喝水");
		} else if (RemindManager.getInstance().getType() == 2) {
			etRemindTitle.setText("吃药");
		}
		// Restores the alarm map kept by RemindManager, so mId-based lookups see what the previous
		// save left.
		alarmMap = RemindManager.getInstance().getRemindMap();
		setListener();
	}

	String oldTime = "";
	S_RemindData s_remindDataU = null;

	@InjectEvent(EventCode.VisibleBtn)
	public void VisibleAddBtn(final CodedEvent codedEvent) {
		// Shows the add button again after it was hidden at the eight-row cap.
		btnAddMany.setVisibility(View.VISIBLE);

	}

	/**
	 * ID key of the last alarm placed in alarmMap. -1 means no alarm has been added yet on this
	 * screen.
	 */
	int mId = -1;
	String selectHour = "";
	String selectMinute = "";

	public void initTime(final int hour, final int minute) {
		// Pads single digits, so 7 and 5 give "07" and "05".
		selectHour = hour < 10 ? "0" + hour : "" + hour;
		selectMinute = minute < 10 ? "0" + minute : "" + minute;
		// The hour and minute lists are filled only once and reused on later opens.
		if (timeHourList.size() == 0) {
			timeHourList.clear();
			for (int i = 0; i < 24; i++) {
				timeHourList.add(((i < 10) ? "0" + i : "" + i));
			}
		}
		select_hour.setData(timeHourList);
		select_hour.setViewHeight(6);
		// The lists start at "00", so each position index equals the hour or minute value.
		select_hour.setSelected(hour);
		if (timeMinuteList.size() == 0) {
			timeMinuteList.clear();
			for (int i = 0; i < 60; i++) {
				timeMinuteList.add(((i < 10) ? "0" + i : "" + i));
			}
		}
		select_minute.setData(timeMinuteList);
		select_minute.setViewHeight(6);

		select_minute.setSelected(minute);
		select_hour.setOnSelectListener(new PickerView3.OnSingleSelectListener() {

			public void onSelect(final String text) {
				// Keeps the picked text, which btnOk writes into the row when the user confirms.
				selectHour = text;

			}
		});
		select_minute.setOnSelectListener(new PickerView3.OnSingleSelectListener() {

			public void onSelect(final String text) {
				selectMinute = text;

			}
		});
	}

	S_RemindData s_remindDataFrom;
	int uid;

	@Override
	protected void onRequest() {
		remindTimeAdapter = new TimeListAdapter(this);
		uid = RemindManager.getInstance().getUid();

		s_remindDataFrom = null;
		s_remindDataFrom = RemindManager.getInstance().getPendingRemind();

		s_remindDatas.clear();
		// No pending record means a new reminder. The delete button is hidden and the three
		// default rows are loaded.
		if (s_remindDataFrom == null) {
			btnDelete.setVisibility(View.GONE);
			initRemind();
			s_remindDatas.addAll(s_remindDataInitList);
		} else {
			btnDelete.setVisibility(View.VISIBLE);
			etRemindTitle.setText(s_remindDataFrom.title);
			// Splits the saved string into one row per time. Each row copies the record's fields
			// and keeps its base ID, so "08:00  20:00" gives two rows.
			String[] times = s_remindDataFrom.times.split("  ");
			for (int i = 0; i < times.length; i++) {
				S_RemindData s_remindData = new S_RemindData();
				s_remindData.ID = s_remindDataFrom.ID;
				s_remindData.type = s_remindDataFrom.type;
				s_remindData.title = s_remindDataFrom.title;
				s_remindData.isUsing = s_remindDataFrom.isUsing;
				s_remindData.loop = s_remindDataFrom.loop;
				s_remindData.path = s_remindDataFrom.path;
				s_remindData.weeks = s_remindDataFrom.weeks;
				s_remindData.remittime = s_remindDataFrom.remittime;
				s_remindData.uid = s_remindDataFrom.uid;
				s_remindData.times = times[i];
				s_remindDatas.add(s_remindData);
				ID = s_remindDataFrom.ID;
			}
		}

		remindTimeAdapter.setItems(s_remindDatas);
		listview_remind.setAdapter(remindTimeAdapter);
	}

	@Override
	protected void onInitEvent() {

	}

	@Override
	public void refreshUI() {

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Re-arms the save guard, so the save button works again when the screen returns.
		IS_BTN = true;
	}

}
