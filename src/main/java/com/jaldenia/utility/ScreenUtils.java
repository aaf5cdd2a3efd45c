/*
 * Keeps the screen width and height in pixels and the status bar height in static fields. init
 * must be called with an Activity before the getters, which return 0 until then.
 */
package com.jaldenia.utility;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 获取屏幕宽高和状态栏高度的工具类
 * 
 */
public class ScreenUtils
{
	private static int screenWidth;
	private static int screenHeight;
	private static int statusBarHeight;

	public static int getScreenWidth()
	{
		return screenWidth;
	}

	public static void init(Activity act)
	{
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		statusBarHeight = readStatusBarHeight(act);
	}

	public static int getScreenHeight()
	{
		return screenHeight;
	}
	
	private static int readStatusBarHeight(Activity act)
    {
        Class<?> dimenClass;
        int i = 0;
        try
        {
            // Reads the id of status_bar_height from the platform's internal R$dimen class by
            // reflection and converts it to pixels; any failure is printed and leaves 0.
            dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenObject = dimenClass.newInstance();
            int j = (Integer) dimenClass.getField("status_bar_height").get(dimenObject);
            i = act.getResources().getDimensionPixelSize(j);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        return i;
    }
	
	public static int getStatusBarHeight()
	{
		return statusBarHeight;
	}

}
