/*
 * Shows the injected regimen_main_layout and nothing more: every lifecycle hook is empty, so it
 * sends no requests and wires no events.
 */
package com.jaldenia.module.regimen;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

@InjectView(R.layout.regimen_main_layout)
public class RegimenMainActivity extends BaseControl {

	@Override
	protected void onInitUI() {
	}

	@Override
	protected void onInitEvent() {
		 

	}

	@Override
	protected void onRequest() {
		 
	}

	@Override
	public void refreshUI() {

	}

}
