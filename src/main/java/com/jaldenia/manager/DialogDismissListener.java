/*
 * Dialog button handler that closes the dialog and sets the AppManager's is flag to false without
 * leaving the screen.
 */
package com.jaldenia.manager;

import android.content.DialogInterface;

class DialogDismissListener
implements DialogInterface.OnClickListener{

	final AppManager manager;

	DialogDismissListener(AppManager manager){
		this.manager=manager;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.manager.is = false;

	}

}
