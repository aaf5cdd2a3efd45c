/*
 * Draws a vertical wheel of strings centered on selectedIndex, with a second list kept in step so
 * that a selection yields a pair. Dragging adds to scrollOffset. Past half an item spacing, both
 * lists rotate by one and the offset is pulled back, so the centered index stays put while the
 * data moves. On release, a FlingTask on the Timer posts to the PickerHandler every 10 ms. setData
 * and setData1 need lists of equal length, because rotation and notifySelected index both.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {
	@SuppressWarnings("unused")
	public static final String TAG = "PickerView";

	/**
	 * Distance between item centers, measured in half-item heights.
	 */
	public static final float ITEM_SPACING = 2.3f;

	public static final float SCROLL_FACTOR = 2.0f;

	public interface OnSelectListener {
		public void onSelect(String item, String subItem);
	}

	private OnSelectListener selectListener;

	private Timer timer;

	/**
	 * This is the caller's own list, so rotations reorder it in place.
	 */
	private List primaryData;

	private List secondaryData;

	private int selectedIndex;

	private Paint paint;

	private float itemHeight = 30f;

	private float halfItemHeight = 15f;

	private int measuredHeight;

	private int measuredWidth;

	private float lastTouchY;

	/**
	 * Both alphas are 255, so alpha * (max - min) + min always comes to 255.
	 */
	private float maxAlpha = 255;

	private float minAlpha = 255;

	/**
	 * Drag offset of the centered item since the last rotation, kept within half a spacing by
	 * onTouchMove.
	 */
	float scrollOffset = 0;

	/**
	 * Set by onMeasure; drawing waits for it because positions come from the measured size.
	 */
	private boolean ready = false;

	FlingTask flingTask;

	private float viewHeightRatio = 6.0f;


	/**
	 * Runs on the timer thread and only sends an empty message, so the work happens on the
	 * handler's thread.
	 */
	class FlingTask extends TimerTask {

		Handler handler;

		public FlingTask(Handler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}

	Handler handler = new PickerHandler(this);

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public PickerView(Context context) {
		super(context);
		initialize();
	}

	/**
	 * With height 300 and ratio 6, halfItemHeight is 25 and a spacing is 57.5. A 30-pixel drag
	 * down passes 28.75, rotates backward and leaves the offset at -27.5.
	 */
	private void onTouchMove(MotionEvent event) {

		// Adjust distance
		scrollOffset += (event.getY() - lastTouchY);

		// Data rotation
		if (scrollOffset > ITEM_SPACING * halfItemHeight / 2) {
			rotateBackward();
			scrollOffset -= ITEM_SPACING * halfItemHeight;
		}
		else if (scrollOffset < -ITEM_SPACING * halfItemHeight / 2) {
			rotateForward();
			scrollOffset += ITEM_SPACING * halfItemHeight;
		}

		lastTouchY = event.getY();

		invalidate();
	}

	/**
	 * An offset already at zero needs no fling. Otherwise any running task is replaced by one that
	 * fires at once and then every 10 ms. The timer exists only while the view is attached.
	 */
	private void onTouchUp(MotionEvent event) {
		
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
			return;
		}

		if (flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}

		flingTask = new FlingTask(handler);
		timer.schedule(flingTask, 0, 10);
	}

	/**
	 * Moves the first entry of both lists to the end, so the entry after the center becomes
	 * centered.
	 */
	private void rotateForward() {
		String primaryItem = (String) primaryData.get(0);
		String secondaryItem = (String) secondaryData.get(0);

		primaryData.remove(0);
		secondaryData.remove(0);

		primaryData.add(primaryItem);
		secondaryData.add(secondaryItem);
	}

	private void rotateBackward() {
		String primaryItem = (String) primaryData.get(primaryData.size() - 1);
		String secondaryItem = (String) secondaryData
				.get(secondaryData.size() - 1);

		primaryData.remove(primaryData.size() - 1);
		secondaryData.remove(secondaryData.size() - 1);

		primaryData.add(0, primaryItem);
		secondaryData.add(0, secondaryItem);
	}

	final void notifySelected() {// select回调
		if (selectListener != null) {
			selectListener.onSelect((String) primaryData.get(selectedIndex),
					(String) secondaryData.get(selectedIndex));
		}
	}

	private void initialize() {

		timer = new Timer();

		primaryData = new ArrayList<String>();
		secondaryData = new ArrayList<String>();

		// Prepare drawing tools
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFFFFFFFF);

	}

	/**
	 * sign is -1 above the center and 1 below. Shifting by the mean of the font's top and bottom
	 * centers the text vertically on itemY.
	 */
	private void drawItem(Canvas canvas, int indexOffset, int sign) {

		float indexVisualOffset = ITEM_SPACING * halfItemHeight * indexOffset
				+ sign * scrollOffset;

		float middle = measuredHeight / 2.0f;

		float computedAlpha = computeAlpha(measuredHeight / 4.0f, indexVisualOffset);

		paint.setTextSize(getResources().getDimension(R.dimen.text_min_size));
		paint.setAlpha((int) (computedAlpha * (maxAlpha - minAlpha) + minAlpha));

		float itemY = middle + indexVisualOffset * sign;
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		float y = (float) (itemY - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
		canvas.drawText((String) primaryData.get(selectedIndex + sign
				* indexOffset), measuredWidth / 2.0f, y, paint);
		
	}

	/**
	 * 计算alpha
	 * 
	 * @param threshold
	 *        域值
	 * @param distance
	 *        距离
	 * @return alpha float
	 */
	private float computeAlpha(float threshold, float distance) {

		// Fades as 1 - (distance / threshold)^2, floored at 0; with threshold 75, an item 57.5
		// away gets 1 - 0.59 = 0.41.
		float interval = Math.abs(distance) / threshold;
		float alpha = (float) (1 - Math.pow(interval, 2));

		return alpha < 0 ? 0 : alpha;
	}

	/**
	 * Every item above and below is drawn, not only the visible ones, in the color set after the
	 * center item.
	 */
	private void drawItems(Canvas canvas) {
		if (primaryData.size() == 0)
			return;
		// Center item
		float alpha = computeAlpha(measuredHeight / 4.0f, scrollOffset);
		paint.setTextSize(getResources().getDimension(R.dimen.text_max_size));
		paint.setColor(getResources().getColor(R.color.green8b));

		paint.setAlpha((int) (alpha * (maxAlpha - minAlpha) + minAlpha));

		float x = (float) (measuredWidth / 2.0);
		float y = (float) (measuredHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		y = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
		canvas.drawText((String) primaryData.get(selectedIndex), x, y, paint);
		paint.setColor(getResources().getColor(R.color.black72));
		// Top items
		int i = 1;
		while (selectedIndex - i >= 0) {
			drawItem(canvas, i, -1);
			++i;
		}

		// Bottom items
		i = 1;
		while (selectedIndex + i < primaryData.size()) {
			drawItem(canvas, i, 1);
			++i;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (ready) {
			drawItems(canvas);
		}

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A cancelled Timer cannot schedule again, so a new one is made after each detach.
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();

		itemHeight = measuredHeight / viewHeightRatio;

		halfItemHeight = itemHeight / 2.0f;

		ready = true;
		this.invalidate();
	}

	private int pendingScrolls = 0;

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			onTouchMove(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			onTouchUp(event);
			break;
		}

		// Always claims the event, so the whole gesture arrives here.
		return true;
	}

	private void onTouchDown(MotionEvent event) {
		if (flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}
		lastTouchY = event.getY();
	}

	public void setData(List primaryData) {
		this.primaryData = primaryData;
		// Five items give center index 2.
		this.selectedIndex = primaryData.size() / 2;

		this.invalidate();
	}

	public void setData1(List secondaryData) {
		this.secondaryData = secondaryData;
	}

	public void setOnSelectListener(OnSelectListener selectListener) {

		this.selectListener = selectListener;
	}

	/**
	 * Rotates so the chosen item sits at the middle index. With five items and index 4, i is -2,
	 * and two forward rotations turn [a,b,c,d,e] into [c,d,e,a,b], leaving e at index 2.
	 */
	public void setSelected(int index) {

		this.selectedIndex = index;

		// Compute data
		int i = primaryData.size() / 2 - selectedIndex;

		if (i < 0) {
			for (int j = 0; j < -i; ++j) {
				rotateForward();
				selectedIndex--;
			}
		}
		else if (i > 0) {
			for (int j = 0; j < i; ++j) {
				rotateBackward();
				selectedIndex++;
			}
		}
		this.invalidate();
	}

	/**
	 * Selects the first equal entry; no match leaves the selection unchanged.
	 */
	public void setSelected(String sex) {
		for (int index = 0; index < primaryData.size(); index++) {
			if (((String) primaryData.get(index)).equals(sex)) {
				this.setSelected(index);
				break;
			}
		}
	}

	/**
	 * Applied at the next measure.
	 */
	public void setViewHeight(float viewHeightRatio) {
		this.viewHeightRatio = viewHeightRatio;
	}

}
