/*
 * A draggable floating view that turns into the big floating window when tapped. On touch-down it
 * records where the finger is on screen and where it is inside the view. Each move moves the
 * window by writing x/y into mParams and calling updateViewLayout. On release, if the finger
 * stayed within CLICK_DISTANCE, control passes to FloatWindowManager. setParams must be called
 * before the first drag, since the move case writes into mParams.
 */
package com.jaldenia.module.floatwindow;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jaldenia.manager.FloatWindowManager;
import com.jaldenia.utility.ScreenUtils;

/**
 * 小悬浮窗：可以拖动，点一下(没有拖动)时换成大悬浮窗。
 */
public class FloatWindowSmallView extends LinearLayout {

	//视图宽和高
	public static int viewWidth;
	/**
	 * These sizes are static, so every construction overwrites them with the inflated child's
	 * layout-param size.
	 */
	public static int viewHeight;
	/** 手指移动不超过这个距离算作点击 */
	private static final int CLICK_DISTANCE = 10;

	private WindowManager windowManager;
	private WindowManager.LayoutParams mParams;

	// 按下时手指在屏幕上的位置和在小悬浮窗内的位置
	private float xDownInScreen;
	private float yDownInScreen;
	private float xInView;
	private float yInView;

	public FloatWindowSmallView(Context context) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		LayoutInflater.from(context).inflate(R.layout.floatwindowsmall, this);
		View smallView = findViewById(R.id.smallwindowlayout);
		viewWidth = smallView.getLayoutParams().width;
		viewHeight = smallView.getLayoutParams().height;
	}

	/** 传入悬浮窗的参数，拖动时更新其中的位置 */
	public void setParams(WindowManager.LayoutParams params) {
		mParams = params;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xInView = event.getX();
			yInView = event.getY();
			xDownInScreen = event.getRawX();
			yDownInScreen = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// 窗口的 y 从状态栏下方算起
			mParams.x = (int) (event.getRawX() - xInView);
			// This keeps the touched point under the finger. Example: raw (300, 500), touched at
			// (20, 30) inside the view, status bar 50 gives x = 280 and y = 420.
			mParams.y = (int) (event.getRawY() - ScreenUtils.getStatusBarHeight() - yInView);
			windowManager.updateViewLayout(this, mParams);
			break;
		case MotionEvent.ACTION_UP:
			// Both axes must stay under 10 px: a move of 9 in x and 12 in y counts as a drag, not
			// a tap.
			if (Math.abs(event.getRawX() - xDownInScreen) < CLICK_DISTANCE
					&& Math.abs(event.getRawY() - yDownInScreen) < CLICK_DISTANCE) {
				FloatWindowManager.showBigWindow(getContext());
				FloatWindowManager.hideSmallWindow(getContext());
			}
			break;
		default:
			break;
		}
		// Returning true for every action, DOWN included, is what keeps MOVE and UP coming to this
		// view.
		return true;
	}
}
