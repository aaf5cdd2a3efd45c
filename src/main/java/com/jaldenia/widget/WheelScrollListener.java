/*
 * A callback pair around a WheelView drag: it starts past a quarter row of movement and finishes
 * on release or cancel.
 */
package com.jaldenia.widget;

/**
 * WheelView开始和结束拖动时回调
 */
public interface WheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
