/*
 * Each message moves PickerView3's scrollOffset one SCROLL_FACTOR step toward zero and redraws.
 * Once the offset is within one step, it snaps to 0. If a flingTask is still set, the handler
 * cancels it, clears it and calls notifySelected, so selection is reported once per fling.
 */
package com.jaldenia.widget;

import android.os.Handler;
import android.os.Message;

/**
 * PickerView3手指抬起后的回位：每个计时消息把偏移量向0移动SCROLL_FACTOR，归零时停止并回调选中项
 */
class PickerHandler3 extends Handler {

	final PickerView3 view;

	PickerHandler3(PickerView3 view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (Math.abs(view.scrollOffset) < PickerView3.SCROLL_FACTOR) {
			view.scrollOffset = 0;
			if (view.flingTask != null) {
				view.flingTask.cancel();
				view.flingTask = null;
				view.notifySelected();
			}
		} else {
			// With a step of 10, an offset of -25 goes to -15, then -5, and the next message snaps
			// it to 0.
			view.scrollOffset -= Math.signum(view.scrollOffset) * PickerView3.SCROLL_FACTOR;
		}
		view.invalidate();
	}
}
