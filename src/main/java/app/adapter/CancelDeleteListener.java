/*
 * Cancel button of the delete confirmation built in AddClickListener; it only dismisses the
 * dialog, leaving the list unchanged.
 */
package app.adapter;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final AddClickListener listener;

	CancelDeleteListener(AddClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
