/*
 * Negative-button handler for the reminder delete dialog: it only dismisses the dialog and leaves
 * the reminder and its alarms as they are.
 */
package app.adapter;

import android.content.DialogInterface;

/**
 * 取消删除
 * 
 */
class CancelDialogListener2 implements android.content.DialogInterface.OnClickListener {

	final RemindAdapter adapter;

	CancelDialogListener2(RemindAdapter remindadapter) {
		adapter = remindadapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
