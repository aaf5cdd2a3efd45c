/*
 * Dialog button handler that closes the dialog, sets the AppManager's is flag to true, then calls
 * the manager's finishActivity.
 */
package com.jaldenia.manager;

import android.content.DialogInterface;

class ExitDialogListener
implements DialogInterface.OnClickListener{

    final AppManager manager;

	ExitDialogListener(AppManager manager){
		this.manager = manager;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.manager.is = true;
		this.manager.finishActivity();

	}

}
