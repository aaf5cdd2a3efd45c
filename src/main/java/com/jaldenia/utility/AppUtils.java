/*
 * Static helpers for unit conversion, bitmap bytes, date strings, network state and a shared
 * message dialog. showDialog builds a dialog that setDialogState and setDialogPosition adjust
 * afterwards, and resolveCode turns a dotted resource name into an id through ResourceIdLookup.
 * The only constructor is private, so everything is used statically.
 */
package com.jaldenia.utility;

import air.com.jaldenia.JaldeNia.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 简化应用程序提供一些实用的方法的应用程序代码。
 */
public class AppUtils {
	/**
	 * Modes accepted by setDialogState; any other value leaves the dialog unchanged.
	 */
	public final static int STATE_DISMISS = 0x1;
	public final static int STATE_EMPTY = 0x2;
	public final static int STATE_NETWORK_ERROR = 0x3;
	public final static int STATE_NETWORK_ERROR_RETRY = 0x4;

	private AppUtils() {
	}

	/**
	 * 将pixel转换成SP
	 * 
	 * @param context
	 *            上下文
	 * @param pxValue
	 *            px数值
	 * @return sp数值
	 */
	public static int pxToSp(Context context, float pxValue) {
		// Divides by scaledDensity and adds 0.5 before truncating, which rounds half up: 31 px at
		// scale 2.0 gives 15.5 + 0.5 = 16.
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 将dp转换成PX
	 * 
	 * @param context
	 *            上下文
	 * @param px
	 *            dp数值
	 * @return px数值
	 */
	public static int dpToPx(Context context, int px) {
		// Multiplies the value px by density and rounds the same way: 11 at density 1.5 gives 16.5
		// + 0.5, truncated to 17.
		return (int) (px * context.getResources().getDisplayMetrics().density + 0.5);
	}

	/**
	 * 将字以二进制形式，转换成位图
	 * 
	 * @param data
	 *            图片字节 二进制形式
	 * @return 位图
	 */
	public static Bitmap decodeBitmap(byte[] data) {
		// A null array throws at data.length; bytes BitmapFactory cannot decode yield null.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/**
	 * 展示提醒的消息框
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            消息
	 * @param listener
	 *            消息监听
	 * @return 消息框，创建失败时返回null
	 */
	public static com.jaldenia.widget.MessageDialog showDialog(
			Context context, String message,
			final View.OnClickListener listener) {
		com.jaldenia.widget.MessageDialog mpd = null;
		try {
			mpd = new com.jaldenia.widget.MessageDialog(context, R.style.my_dialog);
			mpd.setCancelable(true);// 用户可以点击后退关闭Dialog
			mpd.setMessage(message);
			// The listener forwards Back to the current activity and returns false, so the
			// dialog's own cancelable handling still runs.
			mpd.setOnKeyListener(new BackKeyListener());
			mpd.setCanceledOnTouchOutside(false);
			// A context that is not an Activity cannot supply an activity window, so the dialog is
			// given the system alert window type.
			if (!(context instanceof Activity)) {
				mpd.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			}
			mpd.setClickListener(listener);
			mpd.show();
			mpd.getWindow().setContentView(mpd.contentView);
		} catch (Exception ex) {
			Log.i("0000", ex.toString());
			mpd = null;
		}
		return mpd;
	}

	/**
	 * 减法
	 * 
	 * @param x
	 *            被减数
	 * @param y
	 *            减数
	 * @return 计算结果
	 */
	public static Long subtract(Long x, Long y) {
		// Both Longs are unboxed, so a null argument throws NullPointerException.
		return x - y;
	}

	/**
	 * 转换时间戳
	 * 
	 * @return 当前毫秒时间戳字符串
	 */
	public static String timestamp() {
		// Milliseconds since the epoch as a decimal string.
		return Long.valueOf(System.currentTimeMillis()).toString();
	}

	/**
	 * 按格式转换成日期字符串
	 * 
	 * @param dateStyle
	 *            日期格式
	 * @return 当前日期字符串
	 */
	public static String formatCurrentDate(String dateStyle) {
		Date now = new Date();
		// A new formatter is built on each call, in the default locale; an invalid pattern throws
		// IllegalArgumentException.
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateStyle,
				Locale.getDefault());
		return dateFormat.format(now);
	}

	/**
	 * 展示提示框模式
	 * 
	 * @param dialog
	 *            提示框
	 * @param flag
	 *            类型
	 */
	public static void setDialogState(com.jaldenia.widget.MessageDialog dialog,
			int flag) {

		switch (flag) {
		case STATE_DISMISS:
			dialog.dismiss();
			break;
		case STATE_EMPTY:

			dialog.setMessage("暂无数据");
			dialog.setImage(0);
			break;
		case STATE_NETWORK_ERROR:

			dialog.setMessage("网络好像出错了，点击此处尝试重新加载");
			dialog.setImage(R.drawable.img211_network_errors);
			break;

		// Gives the same message and image as STATE_NETWORK_ERROR.
		case STATE_NETWORK_ERROR_RETRY:// 网络请求时出错

			dialog.setMessage("网络好像出错了，点击此处尝试重新加载");
			dialog.setImage(R.drawable.img211_network_errors);
			break;

		}
	}

	/**
	 * 设置提示框的位置
	 * 
	 * @param dialog
	 *            提示框
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public static void setDialogPosition(com.jaldenia.widget.MessageDialog dialog,
			int x, int y) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// These are window offsets, which the window manager applies relative to the window's
		// gravity.
		wl.x = x;
		wl.y = y;
		window.setAttributes(wl);
	}

	/**
	 * 将drawable转字节形式
	 * 
	 * @param d
	 *            drawable对象
	 * @return 字节
	 */
	public static byte[] drawableToBytes(Drawable d) {
		// Only a BitmapDrawable is accepted; any other Drawable type throws ClassCastException.
		BitmapDrawable bd = (BitmapDrawable) d;
		Bitmap bm = bd.getBitmap();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		try {
			baos.flush();
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	/**
	 * 获取资源id
	 * 
	 * @param str
	 *            以"."分隔的资源名
	 * @return 资源id
	 */
	public static int resolveCode(String str) {
		// Splits on a literal dot and uses the second and third segments, so "R.drawable.icon"
		// becomes ("drawable", "icon"); fewer than three segments throws
		// ArrayIndexOutOfBoundsException.
		String[] temp = str.split("\\.");
		return ResourceIdLookup.getConstantValue(temp[1], temp[2]);
	}

	public static String currentDateTime() {
		// The pattern puts two spaces between the date and the time.
		return AppUtils.formatCurrentDate("yyyy-MM-dd  HH:mm:ss");

	}

	public static boolean isNetworkAvailable() {
		Context context = ContextUtil.getInstance().getContext();
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// True whenever an active network exists, without checking whether it is connected.
		return connectivity.getActiveNetworkInfo() != null;
	}

}
