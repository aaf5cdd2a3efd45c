/*
 * Shows a loading layout as an untitled, custom-styled dialog that the user cannot cancel, and
 * passes its key presses to a BackKeyListener.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldenia.utility.BackKeyListener;

public class MyDialogFragment extends DialogFragment{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置不能通过点击外面区域消失
		setCancelable(false);

		// The style must be set here, before the dialog is created.
		setStyle(STYLE_NO_TITLE, R.style.my_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.loading_dialog, container, false);
		/** 监听返回键的点击事件 */
		getDialog().setOnKeyListener(new BackKeyListener());
		return view;
	}
}
