/*
 * A GridView that, when its height is wrap_content, measures against a very large at-most limit,
 * so it grows to fit every row instead of scrolling. Errors while restoring saved state are
 * swallowed.
 */
package com.jaldenia.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int expandSpec = heightMeasureSpec;
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			// Shifting right by two keeps the size within the measure spec's size bits, since the
			// top two bits hold the mode.
			expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 恢复状态时抛出的异常被忽略，避免崩溃。
	 * 
	 * @param state
	 */
	@Override
	public void onRestoreInstanceState(Parcelable state) {
		try {
			super.onRestoreInstanceState(state);
		} catch (Exception e) {
		}
	}
}
