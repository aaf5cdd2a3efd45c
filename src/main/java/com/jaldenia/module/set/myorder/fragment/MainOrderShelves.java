/*
 * Screen controller for the injected myorder_shelves layout whose only work is setting the title
 * in onInitUI; its event, request and refresh hooks do nothing.
 */
package com.jaldenia.module.set.myorder.fragment;

import air.com.jaldenia.JaldeNia.R;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

@InjectView(R.layout.myorder_shelves)
public class MainOrderShelves extends BaseControl {

	@Override
	protected void onInitEvent() {

	}

	@Override
	protected void onInitUI() {
		setTitle("体检套餐详情");

	}

	@Override
	protected void onRequest() {

	}

	@Override
	public void refreshUI() {

	}

}
