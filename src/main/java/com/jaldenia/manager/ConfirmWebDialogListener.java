/*
 * Dialog button handler that closes the dialog, sets the AppManager's is flag to false, stores the
 * manager's second urlStr and urlName entries in the ArticleManager instance, then opens
 * MainWebViewActivity.
 */
package com.jaldenia.manager;

import android.content.Context;
import android.content.DialogInterface;

import app.data.ArticleManager;

import com.jaldenia.utility.PageNavigator;

class ConfirmWebDialogListener implements DialogInterface.OnClickListener {

    final AppManager manager;
	final Context context;

	ConfirmWebDialogListener(AppManager manager, Context context) {
        this.manager = manager;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			this.manager.is = false;
			// Index 1 is read from both arrays, so each must hold at least two entries or this
			// click throws.
			ArticleManager.getInstance().setUrl(this.manager.urlStr[1]);
			ArticleManager.getInstance().setPageTitle(this.manager.urlName[1]);
			PageNavigator.startPage(context, PageEnum.MainWebViewActivity);
	}

}
