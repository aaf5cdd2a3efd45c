/*
 * Builds its own white vertical layout: an ImageView, hidden at first, above a centred dark-grey
 * message. setMessage, setImage and setClickListener change that layout. The constructor never
 * calls setContentView, so nothing appears until the caller places contentView in the window.
 */
package com.jaldenia.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示框：一张图片和一行消息，点击提示框交给clickListener(如重新加载)。
 * 内容视图contentView由调用者在show之后放进窗口
 */
public class MessageDialog extends Dialog {

	public final View contentView;
	private final ImageView imageView;
	private final TextView messageView;

	public MessageDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setBackgroundColor(Color.WHITE);
		// The padding of 30 is raw px, so its size on screen depends on density.
		layout.setPadding(30, 30, 30, 30);
		imageView = new ImageView(context);
		imageView.setVisibility(View.GONE);
		layout.addView(imageView);
		messageView = new TextView(context);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setGravity(Gravity.CENTER);
		layout.addView(messageView);
		contentView = layout;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/** 0表示不显示图片 */
	public void setImage(int resId) {
		// A resId of 0 hides the image and leaves the previous drawable in place.
		imageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
		if (resId != 0) {
			imageView.setImageResource(resId);
		}
	}

	public void setClickListener(View.OnClickListener listener) {
		// The listener sits on the whole layout, so a tap on the image, the text or the padding
		// triggers it.
		contentView.setOnClickListener(listener);
	}
}
