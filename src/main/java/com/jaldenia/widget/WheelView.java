/*
 * A vertical picker that draws rows from an AreaWheelAdapter around a central band. Dragging
 * builds up a pixel offset: each half row crossed shifts currentItem by one and notifies the
 * change listeners, and on release the offset snaps back to zero. A tap without a drag selects the
 * row under the finger and then notifies the click listeners. Each row is the view height divided
 * by visibleItems.
 */
package com.jaldenia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动切换当前项，点击某一项选中它。当前项画在中间两条线之间
 */
public class WheelView extends View {

	private AreaWheelAdapter adapter;
	private int visibleItems = 5;
	/**
	 * An index into the adapter; setViewAdapter resets it to 0.
	 */
	private int currentItem = 0;

	/** 拖动中当前项离中线的偏移,px */
	private float offset;
	/**
	 * lastY is the y of the previous event, used to add each move's delta to offset; downY is
	 * where the gesture began.
	 */
	private float lastY;
	private float downY;
	/**
	 * Becomes true once a drag passes the quarter-row threshold, and false again on release or
	 * cancel.
	 */
	private boolean scrolling;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Raw lists; each listener is cast back to its interface when dispatched.
	 */
	private final List changingListeners = new ArrayList();
	private final List scrollingListeners = new ArrayList();
	private final List clickingListeners = new ArrayList();

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewAdapter(AreaWheelAdapter adapter) {
		this.adapter = adapter;
		currentItem = 0;
		offset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** 超出范围的下标不处理 */
	public void setCurrentItem(int index) {
		// An unchanged index is ignored, so listeners are never called for a change that does
		// nothing.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		offset = 0;
		invalidate();
		for (Object l : changingListeners) {
			((WheelChangeListener) l).onChanged(this, old, currentItem);
		}
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(WheelClickListener listener) {
		clickingListeners.add(listener);
	}

	private float itemHeight() {
		float textSize = adapter == null ? 18 * getResources().getDisplayMetrics().scaledDensity : adapter.textSize;
		// Before layout the height is 0, so the row height falls back to twice the text size.
		// Otherwise a 300 px view with 5 visible items gives 60 px rows.
		return getHeight() > 0 ? getHeight() / (float) visibleItems : textSize * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textSize = adapter == null ? 18 * getResources().getDisplayMetrics().scaledDensity : adapter.textSize;
		// The desired height is two text heights per visible row; 36 px text and 5 rows ask for
		// 360 px, and resolveSize keeps within the parent's limit.
		int height = (int) (textSize * 2 * visibleItems);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float h = itemHeight();
		float center = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		// These two lines bound the band where the current row sits.
		canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, paint);
		canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, paint);
		if (adapter == null) {
			return;
		}
		paint.setTextSize(adapter.textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		// Draws one row beyond the visible count on each side, so rows shifted by offset do not
		// pop in. With visibleItems 5, i runs from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Subtracting half of descent plus ascent centres the text on its row; offset moves
			// every row with the finger.
			float y = center + i * h + offset - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without rows leaves the gesture to the parent views.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		float h = itemHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// With 60 px rows, a movement of more than 15 px from the touch-down point starts the
			// drag.
			if (!scrolling && Math.abs(event.getY() - downY) > h / 4) {
				scrolling = true;
				for (Object l : scrollingListeners) {
					((WheelScrollListener) l).onScrollingStarted(this);
				}
			}
			if (scrolling) {
				offset += event.getY() - lastY;
				// 拖过半项就换当前项，两端不再移动
				while (offset > h / 2 && currentItem > 0) {
					// With h = 60 and an offset of 70, the loop steps once to currentItem - 1 and
					// leaves an offset of 10.
					offset -= h;
					changeBy(-1);
				}
				while (offset < -h / 2 && currentItem < adapter.getItemsCount() - 1) {
					offset += h;
					changeBy(1);
				}
				// At the first or last item, the loops cannot step, so the clamp drops any drag
				// beyond half a row.
				offset = Math.max(-h / 2, Math.min(h / 2, offset));
				invalidate();
			}
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The wheel snaps back without animation; the item reached during the drag stays
			// current.
			offset = 0;
			invalidate();
			if (scrolling) {
				scrolling = false;
				for (Object l : scrollingListeners) {
					((WheelScrollListener) l).onScrollingFinished(this);
				}
			} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				// Converts the distance from the centre into whole rows. With a 300 px height and
				// h = 60, a tap at y = 40 gives (40 - 150) / 60 = -1.83, which rounds to -2: two
				// rows above.
				int index = currentItem + Math.round((event.getY() - getHeight() / 2f) / h);
				if (index >= 0 && index < adapter.getItemsCount()) {
					// Tapping the current row triggers no change callback, but the click listeners
					// still run.
					setCurrentItem(index);
					for (Object l : clickingListeners) {
						((WheelClickListener) l).onItemClicked(this, index);
					}
				}
			}
			break;
		}
		return true;
	}

	/**
	 * Steps without any bounds check or redraw; callers keep the result inside the adapter's
	 * range.
	 */
	private void changeBy(int step) {
		int old = currentItem;
		currentItem += step;
		for (Object l : changingListeners) {
			((WheelChangeListener) l).onChanged(this, old, currentItem);
		}
	}
}
