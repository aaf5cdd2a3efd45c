/*
 * Lays out one view per adapter item side by side in a horizontal scroller and reports taps with
 * the page index stored in each view's tag. Each page is a fixed share of the screen width.
 * fillPages rebuilds the pages inside the first child, which must be a ViewGroup when setAdapter
 * runs. When parentScrollView is set, the touch handlers stop that outer scroller from
 * intercepting while this view can still scroll, hand the gesture back at either edge, and snap to
 * the nearest page on release.
 */
package com.jaldenia.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

public class InnerScrollView extends HorizontalScrollView implements View.OnClickListener {

	private ViewGroup contentLayout;

	/**
	 * Width of each page in pixels: screenWidth divided by the item count, so 1080 / 4 gives 270.
	 */
	private int pageWidth;
	private int screenWidth;

	private int itemCount;

	private int overScrollOffset = 0;

	private Handler handler = new Handler();

	int snapThreshold = 10;
	/**
	 * X of the last down or move event, compared with the next move to tell the drag direction.
	 */
	int lastTouchX;

	private boolean touched;

	private PageAdapter adapter;

	private OnItemClickListener itemClickListener;

	/**
	 * When null, all touch handling falls through to HorizontalScrollView.
	 */
	public ScrollView parentScrollView;

	public InnerScrollView(Context context, AttributeSet attrs) {

		super(context, attrs);

		// Read once from the display, so page widths follow the screen rather than this view's own
		// width.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		this.screenWidth = dm.widthPixels;
	}

	/**
	 * The tag holds the page index, which onClick and recycleFirstPage read back.
	 */
	private void addPageView(int page) {
		View pageView = adapter.getView(this, page);
		pageView.setLayoutParams(new ViewGroup.LayoutParams(
				pageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		pageView.setTag(page);
		pageView.setOnClickListener(this);
		contentLayout.addView(pageView);
	}

	private void insertPageView(int page, int index) {
		View pageView = adapter.getView(this, page);
		pageView.setLayoutParams(new ViewGroup.LayoutParams(
				pageWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		pageView.setTag(page);
		pageView.setOnClickListener(this);
		contentLayout.addView(pageView, index);
	}

	/**
	 * Needs at least two pages: it appends a new view for the page tagged on the second child,
	 * drops the first and resets the scroll.
	 */
	private void recycleFirstPage() {

		// Get tag of the second sub-view
		int nextPage = (Integer) contentLayout.getChildAt(1).getTag();

		addPageView(nextPage);
		contentLayout.removeViewAt(0);
		scrollTo(0, 0);
	}

	private void snapToPage() {

		// Snaps forward when the remainder is at least half a page, otherwise back. For example, with pageWidth 270
		// and scrollX 140, 140 % 270 = 140 ≥ 135, so it scrolls to x = 270.
		int remainder = getScrollX() % pageWidth;
		if (remainder >= pageWidth / 2) {
			smoothScrollTo(getScrollX() - remainder + pageWidth, 0);
		} else {
			smoothScrollTo(getScrollX() - remainder, 0);
		}
	}

	/**
	 * Child width minus view width, never below zero, and zero with no child; a 1200-pixel child
	 * in a 1080-pixel view gives 120.
	 */
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math.max(0, child.getWidth() - getWidth());
		}
		return scrollRange;
	}

	/**
	 * true lets the outer scroller intercept again and false blocks it; callers reach this only
	 * after checking parentScrollView is non-null.
	 */
	private void setParentScrollAble(boolean flag) {
		parentScrollView.requestDisallowInterceptTouchEvent(!flag);// parentScrollView是包住本控件的外层ScrollView
	}

	/**
	 * Finds the internal status_bar_height resource id by reflection and converts it to pixels;
	 * any failure leaves -1.
	 */
	public int getStatusBarHeight(Context context) {
		int statusHeight = -1;
		try {
			Class<?> clazz = Class.forName("com.android.internal.R$dimen");
			Object object = clazz.newInstance();
			int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
			statusHeight = context.getResources().getDimensionPixelSize(height);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusHeight;
	}

	/**
	 * Scrolls back by overScrollOffset, clamped to the scroll range, then clears it.
	 */
	public void restoreOverScroll() {

		int scrollRange = getScrollRange();
		overScrollBy(0, -overScrollOffset, getScrollX(), 0, 0, scrollRange, 0,
				0, true);

		overScrollOffset = 0;
	}

	protected void fillPages(PageAdapter adapter) {

		// Do not load pages during page transition
		if (touched)
			return;

		this.contentLayout = (ViewGroup) getChildAt(0);

		if (adapter != null) {
			this.itemCount = adapter.getCount();

			// Integer division drops the remainder: 1080 / 7 gives 154, so seven pages span 1078
			// pixels. The adapter must report at least one item.
			pageWidth = screenWidth / itemCount;

			// Clear all views
			if (contentLayout != null) {
				contentLayout.removeAllViews();
			}

			for (int i = 0; i < adapter.getCount(); ++i) {
				addPageView(i);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int page = (Integer) v.getTag();
		if (itemClickListener != null) {
			itemClickListener.onItemClick(page, v);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (parentScrollView == null) {
			return super.onInterceptTouchEvent(event);
		} else {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchX = (int) event.getX();

				// 按下时，暂停外层的scrollView，不让它滑动
				setParentScrollAble(false);

				return super.onInterceptTouchEvent(event);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// 当手指松开时，让外层的scrollView恢复可滑动状态。
				setParentScrollAble(true);
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			}
			return super.onInterceptTouchEvent(event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// This is true for down and move and false on up or cancel. It is set before the
		// parentScrollView check, so fillPages waits in both modes.
		touched = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;

		View content = getChildAt(0);

		if (parentScrollView == null) {
			return super.onTouchEvent(event);

		} else {

			if (event.getAction() == MotionEvent.ACTION_MOVE) {

				int subViewWidth = content.getMeasuredWidth()
						- getMeasuredWidth();

				int toX = getScrollX();
				int currentX = (int) event.getX();

				if (Math.abs(toX - pageWidth) <= itemCount) {
				}

				// Moving right at scrollX 0, or left at subViewWidth, returns the gesture to the
				// outer scroller and returns false; otherwise the outer scroller stays blocked.
				if (lastTouchX < currentX) {

					// Detected left edge
					if (toX <= 0) {
						setParentScrollAble(true);
						return false;
					} else {

						setParentScrollAble(false);
					}

				} else if (lastTouchX > currentX) {

					// Detected right edge
					if (toX >= subViewWidth) {
						setParentScrollAble(true);
						return false;
					} else {
						setParentScrollAble(false);
					}
				}
				lastTouchX = currentX;
			}

			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The up event is consumed here without reaching the base class, so the snap takes
				// the place of its release handling.
				snapToPage();
				return true;
			}
			return super.onTouchEvent(event);

		}

	}

	public static interface OnItemClickListener {
		public void onItemClick(int position, View view);
	}

	public void setAdapter(PageAdapter adapter) {
		this.adapter = adapter;
		fillPages(adapter);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Pages come from the two-argument getView; the list-style BaseAdapter methods only return
	 * placeholders.
	 */
	public static abstract class PageAdapter extends BaseAdapter {
		public abstract int getCount();

		public Object getItem(int position) {
			return null;
		}

		public View getView(int position, View view, ViewGroup viewgroup) {
			return null;
		}

		public long getItemId(int position) {
			return 0L;
		}

		public abstract View getView(InnerScrollView viewpager, int i);
	}
}
