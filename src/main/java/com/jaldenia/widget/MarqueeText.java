/*
 * Scrolls its text sideways one pixel per step, and run reposts itself every 10 ms until
 * stopScroll. Once the text has scrolled fully past, it jumps to minus the view width, so the text
 * re-enters from the right. The text width is measured on the first draw after each setText.
 */
package com.jaldenia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {

	private int scrollOffset;

	private int textWidth;
	private boolean paused = false;

	/**
	 * True once the width has been measured since the last setText.
	 */
	private boolean needsMeasure = false;

	public MarqueeText(Context context) {
		super(context);
	}

	public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void getTextWidth() {
		Paint p = getPaint();
		String strTxt = getText().toString();
		textWidth = (int) p.measureText(strTxt);
	}

	public void startScroll() {
		paused = false;
		removeCallbacks(this);
		post(this);
	}

	public void stopScroll() {
		scrollOffset = 0;
		paused = true;
	}

	public void resetScroll() {
		scrollOffset = 0;
		startScroll();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!needsMeasure) {
			getTextWidth();
			needsMeasure = true;
		}
	}

	public void run() {
		scrollOffset++;
		scrollTo(scrollOffset, 0);
		if (paused) {
			return;
		}
		// With text width 300 and view width 200, scrollX climbs to 300 and then jumps to -200.
		if (getScrollX() >= textWidth) {
			scrollTo(-this.getWidth(), 0);
			scrollOffset = -this.getWidth();
		}
		postDelayed(this, 10L);
	}

	public void setText(CharSequence text, BufferType type) {
		super.setText(text, type);
		needsMeasure = false;
	}
}
