/*
 * Shows a one-button dialog whose title and message arrive as intent extras, and closes the
 * activity when that button is pressed. AlarmShow builds the intent from KKService.context and
 * starts this activity. onCreate reads the extras back and calls Show only when a title is
 * present.
 */
package com.ZenmeNo.Alarm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ZenmeNo.KKService;

public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a "title" extra no dialog is built and finish is never called, so the activity
		// is left open with nothing on it.
		if (getIntent().getStringExtra("title") != null) {
			Log.i("kk111", getIntent().getStringExtra("title"));
			Show(getIntent().getStringExtra("title"), getIntent().getStringExtra("context"));
		} else {
			Log.i("kk111", "无法获取参数" + getIntent().getStringExtra("title"));
		}
	}

	public void Show(String title, String context) {
		if (this != null) {
			Log.i("kk111", this.toString());
		} else {
			Log.i("kk111", "AlarmAler 没有实例");
		}

		AlertDialog ad = new AlertDialog.Builder(AlarmAlert.this).setTitle(title).setMessage(context).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Finishing here ends the activity together with its dialog, so nothing blank is
				// left behind.
				AlarmAlert.this.finish();
			}
		}).show();
	}

	public static void AlarmShow(String title, String context) {
		Intent activity = new Intent(KKService.context, AlarmAlert.class);
		activity.putExtra("title", title);
		activity.putExtra("context", context);
		Log.i("kk111", KKService.context.toString());
		// The flag is required because startActivity is called on a context that is not
		// necessarily an activity.
		activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		KKService.context.startActivity(activity);

	}
}
