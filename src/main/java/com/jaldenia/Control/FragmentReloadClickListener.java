/*
 * When emptyLayout fires it and clickEnable is set, runs the fragment's onReload, then onShow,
 * then onRequest.
 */
package com.jaldenia.Control;

import android.view.View;

class FragmentReloadClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	FragmentReloadClickListener(BaseFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (fragment.emptyLayout.clickEnable) {
			fragment.onReload();
			fragment.onShow();
			fragment.onRequest();
		}

	}

}
