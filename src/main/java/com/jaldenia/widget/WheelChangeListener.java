/*
 * A callback for changes of WheelView's current item, with the old and new index.
 */
package com.jaldenia.widget;

/**
 * WheelView的当前项改变时回调
 */
public interface WheelChangeListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
