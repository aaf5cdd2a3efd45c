/*
 * A dialog assembled by its Builder from a layout the caller supplies. create inflates the layout,
 * puts the message into dialog_text, wires btnConfirm and btnCancel to the positive and negative
 * settings, and sets the layout as content under the my_dialog style. The setters only store
 * values, so anything set after create never reaches the built dialog.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 提示对话框：布局由调用者给出，其中dialog_text显示消息，btnConfirm和btnCancel是两个按钮
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private final int layoutRes;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context, int layoutRes) {
			this.context = context;
			this.layoutRes = layoutRes;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			// Always uses R.style.my_dialog, whatever theme the outer constructor would accept.
			CustomDialog dialog = new CustomDialog(context, R.style.my_dialog);
			View layout = LayoutInflater.from(context).inflate(layoutRes, null);
			((TextView) layout.findViewById(R.id.dialog_text)).setText(message);
			bindButton(dialog, (TextView) layout.findViewById(R.id.btnConfirm), positiveText,
					positiveListener, DialogInterface.BUTTON_POSITIVE);
			bindButton(dialog, (TextView) layout.findViewById(R.id.btnCancel), negativeText,
					negativeListener, DialogInterface.BUTTON_NEGATIVE);
			dialog.setContentView(layout);
			return dialog;
		}

		/** 没设置的按钮不显示；点了按钮，监听跑完后对话框关闭 */
		private void bindButton(final CustomDialog dialog, TextView button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			// Only a null text hides the button; an empty string still shows it.
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						// The listener receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE
						// as which. dismiss runs after the listener, and also when no listener was
						// set.
						listener.onClick(dialog, which);
					}
					dialog.dismiss();
				}
			});
		}
	}
}
