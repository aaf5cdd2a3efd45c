/*
 * Dialog button handler with the same effect as ConfirmWebDialogListener: it closes the dialog,
 * clears the AppManager's is flag, copies the manager's second urlStr and urlName entries into
 * ArticleManager, then opens MainWebViewActivity.
 */
package com.jaldenia.manager;

import android.content.Context;
import android.content.DialogInterface;

import app.data.ArticleManager;

import com.jaldenia.utility.PageNavigator;

class OpenWebDialogListener implements DialogInterface.OnClickListener {

    final AppManager manager;
	final Context context;

	OpenWebDialogListener(AppManager manager, Context context){
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
			dialog.dismiss();
			this.manager.is = false;
			// Reads index 1 of both arrays, so each needs at least two entries.
			ArticleManager.getInstance().setUrl(this.manager.urlStr[1]);
			ArticleManager.getInstance().setPageTitle(this.manager.urlName[1]);
			PageNavigator.startPage(context, PageEnum.MainWebViewActivity);
	}

}
