/*
 * The same wheel as PickerView, but for a single list, with configurable center and other colors
 * and text sizes. Dragging rotates the list by one whenever scrollOffset passes half a spacing,
 * which keeps selectedIndex centered. Release schedules FlingTask3 on the Timer to message
 * PickerHandler3 every 10 ms, and notifySelected reports the centered string.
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

public class PickerView3 extends View {
	@SuppressWarnings("unused")
	public static final String TAG = "PickerView";

	public static final float ITEM_SPACING = 2.3f;

	public static final float SCROLL_FACTOR = 2.0f;

	public interface OnSingleSelectListener {
		public void onSelect(String item);
	}

	private OnSingleSelectListener selectListener;

	private Timer timer;

	private List items;

	private int selectedIndex;

	private Paint paint;

	private float itemHeight = 30f;

	private float halfItemHeight = 15f;

	private int viewHeight;

	private int measuredWidth;

	private float lastTouchY;

	private float maxAlpha = 255;

	/**
	 * Equal to maxAlpha, so every item is drawn at alpha 255 whatever computeAlpha returns.
	 */
	private float minAlpha = 255;

	float scrollOffset = 0;

	private boolean ready = false;

	FlingTask3 flingTask;

	/**
	 * Measured height divided by this ratio gives itemHeight.
	 */
	private float viewHeightRatio = 4.0f;
	
	/**
	 * Resolved color values, applied at the next draw.
	 */
	private int centerColor;
	
	private int otherColor;
	
	/**
	 * Dimension resource ids, not pixel sizes; drawing resolves them with getDimension.
	 */
	private int centerTextSize ;
	
	private int otherTextSize ;
	

	class FlingTask3 extends TimerTask {

		Handler handler;

		public FlingTask3(Handler handler) {
			super();
			this.handler = handler;
		}

		@Override
		public void run() {
			handler.sendMessage(handler.obtainMessage());
		}
	}

	Handler handler = new PickerHandler3(this);

	public PickerView3(Context context, AttributeSet attrs) {
		super(context, attrs);
		centerColor = getResources().getColor(R.color.green8b);
		otherColor = getResources().getColor(R.color.black72);
		centerTextSize = R.dimen.text_max_size;
		otherTextSize = R.dimen.text_min_size;
		initialize();
	}

	public PickerView3(Context context) {
		super(context);
		centerColor = getResources().getColor(R.color.green8b);
		otherColor = getResources().getColor(R.color.black72);
		centerTextSize = R.dimen.text_max_size;
		otherTextSize = R.dimen.text_min_size;
		initialize();
	}

	/**
	 * With height 200 and ratio 4, halfItemHeight is 25 and a spacing is 57.5. Dragging up 40
	 * passes -28.75, rotates forward and leaves the offset at 17.5.
	 */
	private void onTouchMove(MotionEvent event) {

		// Adjust distance
		scrollOffset += (event.getY() - lastTouchY);
		
		// Data rotation
		if(scrollOffset > ITEM_SPACING * halfItemHeight / 2){
			rotateBackward();
			scrollOffset -= ITEM_SPACING * halfItemHeight;
		}else if(scrollOffset < -ITEM_SPACING * halfItemHeight / 2){
			rotateForward();
			scrollOffset += ITEM_SPACING * halfItemHeight;
		}

		lastTouchY = event.getY();

		invalidate();
	}


	/**
	 * The timer must exist, which holds only while the view is attached.
	 */
	private void onTouchUp(MotionEvent event){
		if (Math.abs(scrollOffset) < 0.0001) {
			scrollOffset = 0;
			return;
		}

		if (flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}

		flingTask = new FlingTask3(handler);
		timer.schedule(flingTask, 0, 10);
	}

	/**
	 * Moves the first item to the end, shifting the next one into the center slot.
	 */
	private void rotateForward() {
		String item = (String) items.get(0);

		items.remove(0);
		items.add(item);
	}

	/**
	 * Moves the last item to the front, shifting the previous one into the center slot.
	 */
	private void rotateBackward() {
		String item = (String) items.get(items.size() - 1);

		items.remove(items.size() - 1);
		items.add(0, item);
	}

	final void notifySelected(){// select回调
		if (selectListener != null) {
			selectListener.onSelect((String) items.get(selectedIndex));
		}
	}

	private void initialize(){

		timer = new Timer();

		items = new ArrayList();

		// Prepare drawing tools
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(0xFFFFFFFF);

	}

	/**
	 * Items lie indexOffset spacings above for sign -1 or below for sign 1, drawn at
	 * otherTextSize.
	 */
	private void drawItem(Canvas canvas, int indexOffset, int sign){

		float indexVisualOffset = ITEM_SPACING * halfItemHeight * indexOffset + sign * scrollOffset;

		float middle = viewHeight / 2.0f;

		float computedAlpha = computeAlpha(viewHeight / 4.0f, indexVisualOffset) ;

		paint.setTextSize(getResources().getDimension(otherTextSize));
		paint.setAlpha((int) (computedAlpha * (maxAlpha - minAlpha) + minAlpha));

		float itemY = middle + indexVisualOffset * sign;
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		float y = (float)(itemY - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
		canvas.drawText((String) items.get(selectedIndex + sign * indexOffset),
				measuredWidth / 2.0f, y, paint);
	}

	/**
	 * 计算alpha
	 * @param threshold 域值
	 * @param distance 距离
	 * @return alpha float
	 */
	private float computeAlpha(float threshold, float distance){

		// With a 200-pixel view the threshold is 50, so an item 57.5 away gets 1 - 1.32, clamped
		// to 0.
		float interval =  Math.abs(distance) / threshold;
		float alpha = (float) (1 - Math.pow(interval, 2));

		return alpha < 0 ? 0 : alpha;
	}

	/**
	 * The center item uses centerColor and centerTextSize, then otherColor is set for all the
	 * rest.
	 */
	private void drawItems(Canvas canvas){
		if(items.size() == 0) return;
		// Center item

		float alpha = computeAlpha(viewHeight / 4.0f, scrollOffset);
		paint.setTextSize(getResources().getDimension(centerTextSize));
		paint.setColor(centerColor);

		paint.setAlpha((int) (alpha * (maxAlpha - minAlpha) + minAlpha));

		float x = (float) (measuredWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		y = (float) (y - (fontMetrics.bottom / 2.0 + fontMetrics.top / 2.0));
		canvas.drawText((String) items.get(selectedIndex), x, y, paint);
		paint.setColor(otherColor);
		// Top items
		int i = 1;
		while(selectedIndex - i >= 0){
			drawItem(canvas, i, -1);
			++i;
		}

		// Bottom items
		i = 1;
		while(selectedIndex + i < items.size()){
			drawItem(canvas, i, 1);
			++i;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(ready) {
			drawItems(canvas);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();

		itemHeight = viewHeight / viewHeightRatio;

		halfItemHeight = itemHeight / 2.0f;

		ready = true;
		invalidate();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch(event.getActionMasked()){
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

		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreated because onDetachedFromWindow cancels and drops the timer.
		if (timer == null) {
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void onTouchDown(MotionEvent event) {
		if(flingTask != null) {
			flingTask.cancel();
			flingTask = null;
		}
		lastTouchY = event.getY();
	}

	public void setCenterColor(int color){
		centerColor = color;
	}

	/**
	 * size must be a dimension resource id, since drawing resolves it with getDimension.
	 */
	public void setCenterSize(int size){
		centerTextSize = size;
	}
	
	public void setData(List items){
		this.items = items;
		// Four items give index 2.
		this.selectedIndex = items.size() / 2;

		this.invalidate();
	}

	public void setOnSelectListener(OnSingleSelectListener selectListener){

		this.selectListener = selectListener;
	}

	public void setOtherColer(int color){
		otherColor = color;
	}

	public void setOtherSize(int size){
		otherTextSize = size;
	}


	/**
	 * Rotates so the chosen item lands at the middle index. With four items and index 0, i is 2,
	 * and two backward rotations turn [a,b,c,d] into [c,d,a,b], leaving a at index 2.
	 */
	public void setSelected(int index){

		this.selectedIndex = index;

		// Compute items
		int i = items.size() / 2 - selectedIndex;

		if(i < 0){
			for(int j = 0; j < - i; ++j) {
				rotateForward();
				selectedIndex--;
			}
		}
		else if(i > 0){
			for(int j = 0; j < i; ++j) {
				rotateBackward();
				selectedIndex++;
			}
		}
		this.invalidate();
	}

	/**
	 * The first equal item wins; no match changes nothing.
	 */
	public void setSelected(String str){
		for(int index = 0; index < items.size(); index++){
			if(((String) items.get(index)).equals(str)){
				this.setSelected(index);
				break;
			}
		}
	}

	/**
	 * Takes effect at the next measure.
	 */
	public void setViewHeight(float ratio){
		this.viewHeightRatio = ratio;
	}

}
