/*
 * Switch-button handler on a reminder row that flips isUsing, swaps the button drawable and
 * refreshes the adapter; when turning a reminder on it also builds Alarm objects and shows the
 * set-alarm toast. Either way it then saves the state through RemindManager.updateUsing and
 * enables or disables each alarm id, numbered data.ID plus the time's index as in
 * ConfirmDeleteListener.
 */
package app.adapter;

import android.media.RingtoneManager;
import android.view.View;
import android.widget.Button;

import app.data.RemindManager;

import com.jaldenia.VO.S_RemindData;
import com.jaldenia.module.remind.Alarm;
import com.jaldenia.module.remind.Alarms;
import com.jaldenia.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;

class ToggleClickListener implements android.view.View.OnClickListener {
	final RemindAdapter adapter;
	private final S_RemindData data;

	ToggleClickListener(RemindAdapter remindadapter, S_RemindData data) {
		adapter = remindadapter;
		this.data = data;
	}

	public void onClick(View v) {
		Button btn = (Button) v;

		// 关闭该提醒
		if (data.isUsing) {

			btn.setBackgroundResource(air.com.jaldenia.JaldeNia.R.drawable.img502);
			data.isUsing = false;
			adapter.notifyDataSetChanged();

		} else {

			btn.setBackgroundResource(air.com.jaldenia.JaldeNia.R.drawable.img501);
			data.isUsing = true;
			adapter.notifyDataSetChanged();
			
			String s = data.weeks;
			String[] result = s.split(",");

			// Copies the comma-split weeks flags into adapter.weekdays by index, setting or
			// clearing each bit; e.g. "true,false,true" sets bits 0 and 2 and clears bit 1.
			for (int i = 0; i < result.length; i++) {
				boolean bl = Boolean.parseBoolean(result[i]);
				adapter.setDayChecked(i, bl);
			}
				
	
			// Types other than 0 carry several "HH:MM" times separated by two spaces, and each
			// alarm gets all seven day bits (127).
			if (data.type != 0) {
				
				String s1 = data.times;
				String[] result1 = s1.split("  ");
				
				List<Alarm> datas = new ArrayList<Alarm>();
				for (int i = 0; i < result1.length; i++) {
					Alarm alarm = new Alarm();

					alarm.id = data.ID + i;
					alarm.type = data.type;
					alarm.label = data.title;
					alarm.hour = Integer.parseInt(result1[i].split(":")[0]);
					alarm.minutes = Integer.parseInt(result1[i].split(":")[1]);
					alarm.enabled = data.isUsing;
					alarm.daysOfWeek = new Alarm.DaysOfWeek(127);
					alarm.nap = data.remittime;
					alarm.uid = data.uid;

					datas.add(alarm);
					long seconds = CommonUtil.getSecondsUntil(alarm.hour, alarm.minutes);
					// Only the first time with a positive getSecondsUntil result gets a toast; the
					// loop stops there.
					if (seconds > 0 && alarm != null) {
						Alarms.popAlarmSetToast(adapter.context, Alarms.calculateAlarm(alarm));
						break;
					}
				}
				
			} else {
				
			
				Alarm alarm = new Alarm();
				alarm.id = data.ID;
				alarm.enabled = data.isUsing;
				alarm.nap = data.remittime;
				alarm.hour = Integer.parseInt(data.times.split(":")[0]);
				alarm.minutes = Integer.parseInt(data.times.split(":")[1]);
				// Type 0 has a single "HH:MM" time and uses the weekdays mask just built from
				// weeks.
				alarm.daysOfWeek = adapter.weekdays;
				alarm.vibrate = true;
				alarm.label = data.title;
				
				alarm.alert = RingtoneManager.getActualDefaultRingtoneUri(adapter.context, RingtoneManager.TYPE_ALARM);
				alarm.uid = data.uid;
				alarm.type = data.type;
				
				if (alarm != null) 
					Alarms.popAlarmSetToast(adapter.context, Alarms.calculateAlarm(alarm));
			}
		}
		
		// 更新启用状态
		RemindManager.getInstance().updateUsing("" + data.isUsing, data.ID);
		
		// Runs after either switch direction; e.g. ID 40 with "08:00  12:00" enables or disables
		// ids 40 and 41.
		String s1 = data.times;
		String[] result1 = s1.split("  ");
		
		for (int i = 0; i < result1.length; i++) {
			int id = data.ID + i;
			Alarms.enableAlarm(adapter.context, id, data.isUsing);
		}

	}
}
