/*
 * Adds and removes two overlay views, a small and a big floating window, through one cached
 * WindowManager. All state is static, so each view and its layout params are shared for the whole
 * process. Params are built once, the first time a view is created, and reused after that. A show
 * call adds the view to the window manager; the matching hide call removes it and nulls the field,
 * so the next show builds a fresh view. Both use TYPE_SYSTEM_ALERT windows, which the platform
 * allows only with the system alert window permission.
 */
package com.jaldenia.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.jaldenia.module.floatwindow.FloatWindowBigView;
import com.jaldenia.module.floatwindow.FloatWindowSmallView;

public class FloatWindowManager {

    /**
     * 小悬浮窗View的实例
     */
    private static FloatWindowSmallView smallView;

    /**
     * 大悬浮窗View的实例
     */
    private static FloatWindowBigView bigView;

    /**
     * 小悬浮窗View的参数
     */
    private static WindowManager.LayoutParams smallParams;

    /**
     * 大悬浮窗View的参数
     */
    private static WindowManager.LayoutParams bigParams;

    /**
     * 用于控制在屏幕上添加或移除悬浮窗
     */
    private static WindowManager windowManager;

    /**
     * Cached ActivityManager, filled lazily by getActivityManager from the first context passed
     * in.
     */
    private static ActivityManager activityManager;

    /**
     * 创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
     */
    @SuppressWarnings("deprecation")
	public static void showSmallWindow(Context context) {
        // Display size is read on every call but only used when smallParams is first built.
        WindowManager manager = getWindowManager(context);
		int screenWidth = manager.getDefaultDisplay().getWidth();
		int screenHeight = manager.getDefaultDisplay().getHeight();
        if (smallView == null) {
            smallView = new FloatWindowSmallView(context);
            // Params are built only when the view is new and no params exist yet, so after a hide
            // and re-show the old params object, with whatever x and y it holds, is reused.
            if (smallParams == null) {
                smallParams = new WindowManager.LayoutParams();
                // x equals the screen width, so with LEFT|TOP gravity the left edge is placed at
                // the right border; e.g. on a 1080x1920 screen x = 1080 and y = 960.
                smallParams.x = screenWidth;
                smallParams.y = screenHeight / 2;
                smallParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
                smallParams.format = PixelFormat.RGBA_8888;
                smallParams.gravity = Gravity.LEFT | Gravity.TOP;
                smallParams.width = FloatWindowSmallView.viewWidth;
                smallParams.height = FloatWindowSmallView.viewHeight;
				// Not touch-modal and not focusable: touches outside the view go to the windows
				// behind it, and the view never takes key focus.
				smallParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
						| LayoutParams.FLAG_NOT_FOCUSABLE;
            }
        }
        System.out.println("添加小悬浮窗");
        // The view and addView receive the same params object, so both refer to one instance.
        smallView.setParams(smallParams);
        manager.addView(smallView, smallParams);
    }

	public static boolean isShowing() {
		// True from a show until the matching hide, for either view; it reads only the static
		// fields, not the window's attached state.
		return smallView != null || bigView != null;
	}

    /**
     * 将小悬浮窗从屏幕上移除。
     */
    public static void hideSmallWindow(Context context) {
        // Removing and nulling together lets the next showSmallWindow construct a new view; with
        // no view shown this does nothing.
        if (smallView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(smallView);
            smallView = null;
        }
    }

    /**
     * 创建一个大悬浮窗。位置为屏幕正中间。
     */
    @SuppressWarnings("deprecation")
	public static void showBigWindow(Context context) {
        WindowManager manager = getWindowManager(context);
		int screenWidth = manager.getDefaultDisplay().getWidth();
		int screenHeight = manager.getDefaultDisplay().getHeight();
        if (bigView == null) {
            bigView = new FloatWindowBigView(context);
            if (bigParams == null) {
                bigParams = new LayoutParams();
				// Centers the big window; e.g. on a 1080x1920 screen with a 600x400 view, x = 540
				// - 300 = 240 and y = 960 - 200 = 760.
				bigParams.x = screenWidth / 2 - FloatWindowBigView.viewWidth / 2;
				bigParams.y = screenHeight / 2
						- FloatWindowBigView.viewHeight / 2;
                // Unlike smallParams, no flags are set, so the big window keeps the default flag
                // value of 0.
                bigParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
                bigParams.format = PixelFormat.RGBA_8888;
                bigParams.gravity = Gravity.LEFT | Gravity.TOP;
                bigParams.width = FloatWindowBigView.viewWidth;
                bigParams.height = FloatWindowBigView.viewHeight;
            }
        }
        manager.addView(bigView, bigParams);
    }

    /**
     * 将大悬浮窗从屏幕上移除。
     */
    public static void hideBigWindow(Context context) {
        // Same pairing as hideSmallWindow: remove, then null, so showBigWindow rebuilds the view
        // next time.
        if (bigView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(bigView);
            bigView = null;
        }
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // The first caller's context supplies the service; later calls return that instance and
        // ignore their own context argument.
        if (windowManager == null) {
            windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context
     *            可传入应用程序上下文。
     * @return ActivityManager的实例
     */
    private static ActivityManager getActivityManager(Context context) {
        // Cached on first call exactly like getWindowManager, so the first context passed wins.
        if (activityManager == null) {
            activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

}
