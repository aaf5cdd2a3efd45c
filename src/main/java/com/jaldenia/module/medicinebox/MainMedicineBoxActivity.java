/*
 * An empty BaseControl screen: every lifecycle hook does nothing, and setTitle only passes the
 * title to the base class.
 */
package com.jaldenia.module.medicinebox;

import com.jaldenia.Control.BaseControl;

public class MainMedicineBoxActivity extends BaseControl {

	@Override
	public void refreshUI() {
		
	}
	
	@Override
	protected void onInitEvent() {
		
	}
	
	@Override
	protected void onInitUI() {

	}
	
	@Override
	public void setTitle(String title) {
		super.setTitle(title);
	}
	
	@Override
	protected void onRequest() {
	}
}
