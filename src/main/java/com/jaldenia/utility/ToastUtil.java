package com.jaldenia.utility;

import air.com.jaldenia.JaldeNia.R;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Description:拥有单例模式的Toast实现类
 * 
 */
public class ToastUtil {
	/**
	 * One Toast is shared by every call. A new message replaces the one on screen, and cancelToast
	 * hides it.
	 */
	private static Toast toast;
	private static Handler mainHandler = new Handler(
			Looper.getMainLooper());

	private static long lastShowTime;
	private static String lastMessage = "";
	private static int defaultGravity;
	private static int defaultXOffset;
	private static int defaultYOffset;

	/**
	 * Description: 取消Toast的显示
	 * 
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}

	/**
	 * Description:
	 * 
	 * @param stringId
	 */
	public static void showToast(int stringId) {
		showToast(stringId, Toast.LENGTH_LONG, 0);
	}

	/**
	 * Description:Toast显示方法
	 * 
	 * @param duration
	 *            显示时长，建议使用
	 * @see Toast#LENGTH_SHORT
	 * @see Toast#LENGTH_SHORT Toast.LENGTH_SHORT
	 */
	public static void showToast(int stringId, int duration, int drawableID) {
		showToast(stringId, duration, drawableID, Gravity.BOTTOM);
	}

	/**
	 * Description:
	 * 
	 * @param stringId
	 * @param drawableID
	 *            左侧显示的图标ID
	 */
	public static void showToast(int stringId, int drawableID) {
		showToast(stringId, Toast.LENGTH_LONG, drawableID);
	}

	/**
	 * Description:
	 * 
	 * @param stringId
	 * @param duration
	 * @param drawableID
	 * @param gravity
	 *            Toast的显示位置
	 * @see Gravity#CENTER
	 * @see Gravity#BOTTOM
	 */
	public static void showToast(int stringId, int duration, int drawableID,int gravity) {
		// Resolves the string through ContextUtil's context, not a caller-supplied one.
		ToastUtil
				.showToast(
						ContextUtil.getInstance().getContext()
								.getString(stringId), duration, drawableID,gravity);
	}

	/**
	 * Description:
	 * 
	 * @param stringId
	 *             资源号码
	 * @param duration
	 *             Toast时间长短
	 * @param argus
	 *            替代字符(如%d或%s)
	 */
	public static void showFormattedToast(int stringId, int duration,
			int drawableID,int gravity, Object... argus) {
		// argus fill the format placeholders of the string resource.
		ToastUtil.showToast(
				ContextUtil.getInstance().getContext()
						.getString(stringId, argus), duration, drawableID,gravity);
	}

	/**
	 * Description:
	 * 
	 * @param stringId
	 * @param argus
	 */
	public static void showFormattedToast(int stringId, Object... argus) {
		showFormattedToast(stringId, Toast.LENGTH_SHORT, 0,
				Gravity.BOTTOM, argus);
	}

	/**
	 * Description:
	 * 
	 * @param text
	 * @see {@link #showToast(String, int)}
	 */
	public static void showToast(String text) {
		showToast(text, Toast.LENGTH_LONG, 0,Gravity.BOTTOM);
	}

	/**
	 * Description:
	 * 
	 * @param text
	 * @param drawableID
	 *            左侧显示的图片
	 */
	public static void showToast(String text, int drawableID) {
		showToast(text, Toast.LENGTH_LONG, drawableID,Gravity.BOTTOM);
	}

	/**
	 * Description:
	 * 
	 * @param text
	 * @param duration
	 * @param drawableID
	 *            左侧显示的图片
	 * @param gravity
	 * @see {@link Gravity#CENTER} 居中
	 * @see {@link Gravity#BOTTOM} 居下
	 */
	public static void showToast(String text, int duration, int drawableID,int gravity) {
		// Null or empty text shows nothing and leaves the repeat-suppression state unchanged.
		if (text == null || text.equalsIgnoreCase("")) {
			return;
		} else {
			long nowShowTime = System.currentTimeMillis();
			// Skips the same text (case ignored) shown again within 2000 ms. Math.abs treats a
			// clock set backwards like elapsed time.
			if (!text.equalsIgnoreCase(lastMessage)
					|| Math.abs(nowShowTime - lastShowTime) > 2000) {
				View layout = LayoutInflater
						.from(ContextUtil.getInstance().getContext())
						.inflate(R.layout.view_toast, null);
				TextView tv = (TextView) layout.findViewById(R.id.title_tv);
				tv.setText(text);
				// The icon is set and made visible only for a non-zero drawableID.
				if (drawableID != 0) {
					((ImageView) layout.findViewById(R.id.icon_iv))
							.setImageResource(drawableID);
					((ImageView) layout.findViewById(R.id.icon_iv))
							.setVisibility(View.VISIBLE);
				}
				if (toast == null) {
					toast = new Toast(ContextUtil.getInstance()
							.getContext());
					defaultGravity = toast.getGravity();
					defaultXOffset = toast.getXOffset();
					defaultYOffset = toast.getYOffset();
				}
				// Gravity is set only for CENTER. Other values restore the shared toast's default
				// placement.
				if(gravity == Gravity.CENTER){
					toast.setGravity(gravity, 0, 0);
				} else {
					toast.setGravity(defaultGravity, defaultXOffset, defaultYOffset);
				}
				toast.setView(layout);
				toast.setDuration(duration);
				toast.show();
				// Recorded only after showing, so suppressed repeats do not extend the 2000 ms
				// window.
				lastMessage = text;
				lastShowTime = System.currentTimeMillis();
			}
		}
	}

	/**
	 * Description:短时间显示
	 * 
	 * @param stringId
	 */
	public static void showShortToast(int stringId) {
		showToast(stringId, Toast.LENGTH_SHORT, 0);

	}

	/** 
	 * Description:短时间显示
	 * 
	 * @param text
	 * @see {@link ToastUtil#showToast(String, int)}
	 */
	public static void showShortToast(String text) {
		showToast(text, Toast.LENGTH_SHORT, 0,Gravity.BOTTOM);
	}
}
