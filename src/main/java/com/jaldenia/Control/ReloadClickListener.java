/*
 * When emptyLayout fires it and clickEnable is set, runs onReload, whose default also calls
 * onRequest, then onRequest.
 */
package com.jaldenia.Control;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

	final BaseControl control;

	ReloadClickListener(BaseControl c) {
		control = c;
	}

	@Override
	public void onClick(View v) {

		if (control.emptyLayout.clickEnable) {
			control.onReload();
			control.onRequest();
		}

	}

}
