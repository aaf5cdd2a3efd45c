/*
 * A callback fired after a tap has selected a WheelView row, with that row's index.
 */
package com.jaldenia.widget;

/**
 * 点击WheelView的某一项时回调
 */
public interface WheelClickListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
