/*
 * Parcelable value for one alarm. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so a field added to one must go in the same place in the other.
 * DaysOfWeek packs the repeat days into an int bit set and works out how many days ahead the next
 * repeat falls.
 */
package com.jaldenia.module.remind;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * 一个提醒时间点对应的闹钟。id 与提醒记录(S_RemindData)的 ID 相同，多个时间点时为 ID + 序号。
 * type: 0 闹钟提醒, 1 喝水提醒, 2 吃药提醒；nap 为延迟提醒的分钟数，0 表示不延迟。
 */
public final class Alarm implements Parcelable {

	public int id;
	public boolean enabled;
	public int hour;
	public int minutes;
	public DaysOfWeek daysOfWeek = new DaysOfWeek(0);
	/** 下一次响铃的时间(毫秒) */
	public long time;
	public boolean vibrate;
	public String label;
	/** 铃声，null 时使用默认铃声 */
	public Uri alert;
	public int uid;
	public int type;
	public int nap;

	public Alarm() {
	}

	Alarm(Parcel p) {
		id = p.readInt();
		// Booleans travel as ints: 1 reads as true and any other value as false.
		enabled = p.readInt() == 1;
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new DaysOfWeek(p.readInt());
		time = p.readLong();
		vibrate = p.readInt() == 1;
		label = p.readString();
		alert = (Uri) p.readParcelable(null);
		uid = p.readInt();
		type = p.readInt();
		nap = p.readInt();
	}

	public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
		public Alarm createFromParcel(Parcel p) {
			return new Alarm(p);
		}

		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(hour);
		p.writeInt(minutes);
		// Only the coded int is sent; the reading side rebuilds DaysOfWeek from it.
		p.writeInt(daysOfWeek.getCoded());
		p.writeLong(time);
		p.writeInt(vibrate ? 1 : 0);
		p.writeString(label);
		p.writeParcelable(alert, flags);
		p.writeInt(uid);
		p.writeInt(type);
		p.writeInt(nap);
	}

	public int getType() {
		return type;
	}

	/** 没有标题时按提醒类别显示默认标题 */
	public String getLabelOrDefault(Context context) {
		if (label != null && label.length() > 0) {
			return label;
		}
		if (type == 1) {
			return context.getString(R.string.heshui_remind);
		} else if (type == 2) {
			return context.getString(R.string.chiyao_remind);
		}
		return context.getString(R.string.naozhong_remind);
	}

	/**
	 * 重复的星期，第 0 位为星期一……第 6 位为星期日，全部为 0 表示只响一次。
	 */
	public static final class DaysOfWeek {
		private int mDays;

		public DaysOfWeek(int days) {
			mDays = days;
		}

		public void setmDays(int days) {
			mDays = days;
		}

		public int getCoded() {
			return mDays;
		}

		public boolean isSet(int day) {
			// For example, mDays = 5 (binary 101, Monday and Wednesday) gives isSet(0) and
			// isSet(2) true and isSet(1) false.
			return (mDays & (1 << day)) != 0;
		}

		public boolean isRepeatSet() {
			return mDays != 0;
		}

		/**
		 * 从 c 所在的那天起，到下一个重复日要加的天数；不重复时为 0。
		 */
		public int getNextAlarm(Calendar c) {
			if (mDays == 0) {
				return 0;
			}
			// Calendar 的星期日为 1，星期一为 2，换算成第 0 位为星期一
			int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			for (int add = 0; add < 7; add++) {
				// add = 0 checks today itself. Today Wednesday (2) with only Monday set returns 5,
				// since (2 + 5) % 7 = 0.
				if (isSet((today + add) % 7)) {
					return add;
				}
			}
			// Reached only when mDays has bits set but none in 0 to 6, e.g. 128.
			return 0;
		}
	}
}
