/*
 * List adapter for reminders that also holds state its row listeners share. setItems keeps the
 * list and sorts it into three buckets by type, and getView uses the bucket sizes to show a
 * separator above the first row of each later group, so the list is expected in type order. Each
 * bound row gets toggle, tap and long-press listeners around its reminder, and weekdays is a day
 * bitmask that ToggleClickListener fills through setDayChecked before building a type 0 alarm.
 */
package app.adapter;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.remind.Alarm;
import com.jaldenia.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends BaseAdapter {

	private CustomDialog.Builder deleteDialog;

	/**
	 * Package-visible so ConfirmDeleteListener can remove from it directly.
	 */
	List items = new ArrayList();
	private List onceItems = new ArrayList();
	private List dailyItems = new ArrayList();// 每天
	private List otherItems = new ArrayList();

	Context context;
	private String[] weekNames = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };
	/**
	 * Passed by ToggleClickListener as the daysOfWeek of a type 0 alarm.
	 */
	Alarm.DaysOfWeek weekdays;
	/**
	 * weekText, weekSummary and selectedCount are scratch fields reset by every formatWeeks call.
	 */
	private StringBuffer weekText;
	private String weekSummary = "";
	private Alarm.DaysOfWeek noDays;
	private int selectedCount = 0;
	/**
	 * Mask built by setDayChecked; it starts at 0 and keeps its bits across calls until each is
	 * cleared.
	 */
	private int selectedDays;

	public RemindAdapter(Context context) {
		this.context = context;

		initDefaultDays();
	}

	/**
	 * Starts weekdays at mask 31, the low five bits set, and noDays at an empty mask.
	 */
	private void initDefaultDays() {

		if (weekdays == null) {
			weekdays = new Alarm.DaysOfWeek(31);
		}

		if (noDays == null) {
			noDays = new Alarm.DaysOfWeek(0);
		}
	}

	/**
	 * Sets or clears bit day in selectedDays and pushes the whole mask into weekdays, replacing
	 * its starting 31; e.g. from 0, checking days 0 and 2 gives 1 | 4 = 5.
	 */
	final void setDayChecked(int day, boolean checked) {
		if (checked)
			selectedDays |= (1 << day);
		else
			selectedDays &= ~(1 << day);

		weekdays.setmDays(selectedDays);
	}

	/**
	 * 删除提醒的确认框
	 * 
	 * @param item
	 */
	void showDeleteConfirm(final S_RemindData item) {

		deleteDialog = new CustomDialog.Builder(context, air.com.jaldenia.JaldeNia.R.layout.msg_top_layout);

		deleteDialog.setMessage("确认删除此提醒?");
		deleteDialog.setPositiveButton("确定", new ConfirmDeleteListener(this, item));
		deleteDialog.setNegativeButton("取消", new CancelDialogListener2(this));
		deleteDialog.create().show();

	}

	/**
	 * Reads seven "true"/"false" flags and sets the matching bits; it never clears a bit, and the
	 * array needs at least seven entries.
	 */
	private void applyWeekFlags(String[] flags) {
		if (Boolean.parseBoolean(flags[0])) {
			this.setDayChecked(0, true);
		}
		if (Boolean.parseBoolean(flags[1])) {
			this.setDayChecked(1, true);
		}
		if (Boolean.parseBoolean(flags[2])) {
			this.setDayChecked(2, true);
		}
		if (Boolean.parseBoolean(flags[3])) {
			this.setDayChecked(3, true);
		}
		if (Boolean.parseBoolean(flags[4])) {
			this.setDayChecked(4, true);
		}
		if (Boolean.parseBoolean(flags[5])) {
			this.setDayChecked(5, true);
		}
		if (Boolean.parseBoolean(flags[6])) {
			this.setDayChecked(6, true);
		}
	}

	/**
	 * Turns day flags into text such as "周一 周三 " (trailing space kept), or "每天" when all seven are
	 * true; flags match weekNames by index, so there can be at most seven.
	 */
	private String formatWeeks(String[] flags) {
		weekSummary = "";
		weekText = new StringBuffer();
		selectedCount = 0;

		for (int i = 0; i < flags.length; i++) {
			// 选中了
			if (Boolean.parseBoolean(flags[i])) {
				weekText.append(weekNames[i] + " ");
				selectedCount++;
			}
		}

		if (selectedCount == 7) {
			weekSummary = "每天";
		} else {
			weekSummary = weekText.toString();
		}

		return weekSummary;
	}

	/**
	 * Reclassifies the whole list on each call: type 0 goes to onceItems, type 1 to dailyItems,
	 * everything else to otherItems.
	 */
	public void setItems(List items) {
		this.items = items;
		onceItems.clear();
		dailyItems.clear();
		otherItems.clear();
		for (int i = 0; i < items.size(); i++) {
			S_RemindData data = (S_RemindData) items.get(i);
			if (data.type == 0) {
				onceItems.add(data);
			} else if (data.type == 1) {
				dailyItems.add(data);
			} else {
				otherItems.add(data);
			}

		}
	}

	static class RemindItemHolder {
		public ImageView typeIcon;
		public TextView timeText;
		public TextView titleText;
		public TextView weekLabel;
		public Button switchButton;
		public LinearLayout itemLayout;
		public View topView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RemindItemHolder holder;

		if (convertView == null) {
			convertView = android.view.View.inflate(context, air.com.jaldenia.JaldeNia.R.layout.remind_show_item, null);
			holder = new RemindItemHolder();
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.ivType);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
			holder.titleText = (TextView) convertView.findViewById(R.id.tvType);
			holder.weekLabel = (TextView) convertView.findViewById(R.id.tvWeek);
			holder.switchButton = (Button) convertView.findViewById(R.id.btnSwitch);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.topView = convertView.findViewById(R.id.topView);
			convertView.setTag(holder);

		} else {
			holder = (RemindItemHolder) convertView.getTag();
		}

		S_RemindData item = (S_RemindData) items.get(position);

		// With 2 type 0 and 3 type 1 reminders the separator shows at positions 2 and 5; with no
		// type 0 reminders only position 0 + dailyItems.size() gets one.
		if (onceItems.size() != 0 && position == onceItems.size()) {
			holder.topView.setVisibility(View.VISIBLE);
		} else {
			if (position == onceItems.size() + dailyItems.size())
				holder.topView.setVisibility(View.VISIBLE);
			else
				holder.topView.setVisibility(View.GONE);
		}

		String typeName = item.title;

		// Types other than 0, 1 and 2 leave type at 0, and setBackgroundResource(0) clears the
		// icon.
		int type = 0;
		if (item.type == 0) {
			type = R.drawable.img464;
			String s = item.weeks;
			String[] result = s.split(",");
			String weeks = formatWeeks(result);
			holder.weekLabel.setText(weeks);

		} else if (item.type == 1) {
			type = R.drawable.img469;
			holder.weekLabel.setText("每天");

		} else if (item.type == 2) {

			type = R.drawable.img466;
			holder.weekLabel.setText("每天");

		} else {
			holder.weekLabel.setText("");
		}

		holder.typeIcon.setBackgroundResource(type);
		holder.titleText.setText(typeName);

		if (item.isUsing) {
			holder.itemLayout.setAlpha(1.0f);
			holder.switchButton.setBackgroundResource(air.com.jaldenia.JaldeNia.R.drawable.img501);
		} else {
			holder.itemLayout.setAlpha(0.4f);
			holder.switchButton.setBackgroundResource(air.com.jaldenia.JaldeNia.R.drawable.img502);
		}

		holder.timeText.setText(item.times);

		// Listeners are replaced on every bind because the row may be recycled from another
		// reminder.
		holder.switchButton.setOnClickListener(new ToggleClickListener(this, item));

		holder.itemLayout.setOnClickListener(new NavigateClickListener(this, item));

		holder.itemLayout.setOnLongClickListener(new DeleteLongClickListener(this, item));

		return convertView;
	}
}
