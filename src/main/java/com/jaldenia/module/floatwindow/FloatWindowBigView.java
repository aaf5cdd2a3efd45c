/*
 * Expanded floating panel, inflated from a layout and offering three buttons: open the app (close
 * every tracked activity, start the welcome screen, remove both floating windows and stop the
 * float service), exit (remove both windows and stop the service) and back (swap to the small
 * window). A press outside the panel's centred bounds also swaps it for the small window; those
 * bounds come from the static size recorded at construction.
 */
package com.jaldenia.module.floatwindow;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldenia.manager.AppManager;
import com.jaldenia.manager.FloatWindowManager;
import com.jaldenia.module.ui.HellowelcomeActivity;
import com.jaldenia.utility.ContextUtil;
import com.jaldenia.utility.ScreenUtils;

public class FloatWindowBigView extends LinearLayout {

	//视图宽和高	
	public static int viewWidth;
	public static int viewHeight;
	private static final int OFFSET_DISTANCE=5;

	public FloatWindowBigView(final Context context) {
		super(context);
		
		LayoutInflater.from(context).inflate(R.layout.floatwindowbig, this);

		View bigView = findViewById(R.id.bigwindowlayout);
		// Each construction overwrites these static sizes, which isTouchBlank reads.
		viewWidth = bigView.getLayoutParams().width;
		viewHeight = bigView.getLayoutParams().height;
		ContextUtil.getInstance(getContext());
		
		Button testButtonExit = (Button) findViewById(R.id.close);
		Button testButtonBack = (Button) findViewById(R.id.back);
		
		//跳转到主页
		Button testButtonOpenApp = (Button) findViewById(R.id.OPENAPP);
		testButtonOpenApp.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				AppManager.getAppManager().finishAllActivity();
				Intent i = new Intent( getContext(),HellowelcomeActivity.class);     
				// A new-task flag is required when starting an activity from a context that is not
				// an activity.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(i);				
				FloatWindowManager.hideBigWindow(context);
				FloatWindowManager.hideSmallWindow(context);
				Intent intent = new Intent(context, FloatWindowService.class);
				context.stopService(intent);				
			}
		});
		
		//退出
		testButtonExit.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				FloatWindowManager.hideBigWindow(context);
				FloatWindowManager.hideSmallWindow(context);
				Intent intent = new Intent(context, FloatWindowService.class);
				context.stopService(intent);
			}
		});

		//隐藏
		testButtonBack.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				FloatWindowManager.hideBigWindow(context);
				FloatWindowManager.showSmallWindow(context);			
			}
		});
	}
	
	/**
	 * Treats the panel as centred on screen, shifted down by the status bar, with a 5-pixel
	 * margin; e.g. screen width 1080 and viewWidth 800 give x bounds 135 to 945, so rawX 100
	 * counts as blank.
	 */
	private boolean isTouchBlank(float rawX,float rawY){
		if(rawX<(ScreenUtils.getScreenWidth()-viewWidth)/2-OFFSET_DISTANCE
				||rawX>ScreenUtils.getScreenWidth()/2+viewWidth/2+OFFSET_DISTANCE
				||rawY<(ScreenUtils.getScreenHeight()-viewHeight)/2+ScreenUtils.getStatusBarHeight()-OFFSET_DISTANCE
				||rawY>ScreenUtils.getScreenHeight()/2+viewHeight/2+ScreenUtils.getStatusBarHeight()+OFFSET_DISTANCE
				){
			return true;
		}else{
			return false;
		}
	}
	
	

	/**
	 * 点击大窗口以外的空白区域时，隐藏大窗口并显示小窗口
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(isTouchBlank(event.getRawX(),event.getRawY())){
				FloatWindowManager.hideBigWindow(getContext());
				FloatWindowManager.showSmallWindow(getContext());
			}
		}
		// Consuming every event keeps the rest of each gesture coming to this view.
		return true;
	}
	
	
	

}
