/*
 * Launches activities followed by a slide-in from the right: the main screen, pages described by a
 * PageEnum, or any activity class. startMainActivity and startActivityOf first take the calling
 * Activity's window out of fullscreen and no-limits layout, and both tag the intent with an
 * "app_push" extra. Page launches pass the looked-up title and an id that defaults to 0.
 */
package com.jaldenia.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.jaldenia.manager.PageEnum;
import com.jaldenia.module.ui.MainActivity;

public class PageNavigator {
	public static void startMainActivity(Context context) {
	      Intent intent = new Intent(context, MainActivity.class);
	      final Bundle bundle = new Bundle();
	      bundle.putString("app_push", "no_app_push_receiver");
	      intent.putExtras(bundle);

	      // The context is cast to Activity, so a non-Activity context throws ClassCastException;
	      // the flags cleared here change the caller's window, not the started one.
	      WindowManager.LayoutParams attrs = ((Activity)context).getWindow().getAttributes();
	      attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      ((Activity)context).getWindow().setAttributes(attrs);
	      ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

	      context.startActivity(intent);

	      ActivityAnimator.getInstance(context).slideInFromRight();
	  }
	
	public static void startPage(Context context,PageEnum pageEnum){
		startPageWithId(context, pageEnum,0);
	}
	
	public static void startPageWithId(Context context,PageEnum pageEnum,int id){
		final Intent intent = new Intent(context, PageEnum.getPageByValue(pageEnum.getValue()).getClz());
		intent.putExtra("title", PageEnum.getPageByValue(pageEnum.getValue()).getTitle());
		intent.putExtra("id", id);
		context.startActivity(intent);
        ActivityAnimator.getInstance(context).slideInFromRight();
	}
	
	/**
	 * When needToast is false, ToastUtil's shared toast is cancelled before the page opens, so an
	 * earlier message does not stay over the new page.
	 */
	public static void startPageWithToastControl(Context context,PageEnum pageEnum,boolean needToast){
		if(!needToast)
			ToastUtil.cancelToast();
		startPageWithId(context, pageEnum,0);
	}
	
	public static void startActivityOf(Context context,@SuppressWarnings("rawtypes") Class clz){
		WindowManager.LayoutParams attrs = ((Activity)context).getWindow().getAttributes();
	    attrs.flags &=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    ((Activity)context).getWindow().setAttributes(attrs);
	    ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	    
		final Intent intent = new Intent(context, clz);
	    final Bundle bundle = new Bundle();
        bundle.putString("app_push", "no_app_push_receiver");
        intent.putExtras(bundle);
        context.startActivity(intent);
        ActivityAnimator.getInstance(context).slideInFromRight();
	}
}
