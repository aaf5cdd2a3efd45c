/*
 * Extends AlertDialog.Builder so a caller can handle a dismissal that happens without a button
 * press through an OnClickListener, adapted from an OnCancelListener.
 */
package com.jaldenia.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 三个按钮的对话框(退出确认)
 */
public class DialogWidget {

	public static class DialogBuilder extends AlertDialog.Builder {

		public DialogBuilder(Context context) {
			super(context);
		}

		/**
		 * 不按按钮关掉对话框时(返回键、点对话框外)调用listener
		 */
		public DialogBuilder setOnDismissListener(final DialogInterface.OnClickListener listener) {
			setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// which is 0, which matches none of the DialogInterface BUTTON_ constants (-1,
					// -2, -3), so the listener can tell a cancel apart from a button press.
					listener.onClick(dialog, 0);
				}
			});
			return this;
		}
	}
}
