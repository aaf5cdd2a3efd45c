/*
 * Routes a click on the title bar's back view to the activity's onBackPressed.
 */
package com.jaldenia.Control;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final BaseControl control;

	BackClickListener(BaseControl c) {
		control = c;
	}

	@Override
	public void onClick(View v) {

		control.onBackPressed();

		
	}

}
