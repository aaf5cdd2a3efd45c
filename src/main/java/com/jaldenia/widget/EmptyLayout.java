/*
 * A full-page status view inflated from view_error_layout. It shows an error with an image,
 * loading with a progress bar, or no data as text only, or it leaves the layout entirely.
 * setErrorType drives the visibility of every child and the clickEnable flag. The view never reads
 * clickEnable itself, so the listener given to setListener must check it to ignore taps while
 * loading.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面上盖着内容的加载/出错视图(布局中的error_layout)。出错和无数据时点击可重新加载
 */
public class EmptyLayout extends LinearLayout {

	public static final int NETWORK_ERROR = 1;
	public static final int NETWORK_LOADING = 2;
	public static final int NODATA = 3;
	/** 与View.INVISIBLE相同 */
	public static final int HIDE_LAYOUT = 4;

	/** 加载中为false，此时点击不重新加载 */
	public boolean clickEnable = true;

	private ProgressBar progress;
	private ImageView image;
	private TextView text;

	public EmptyLayout(Context context) {
		super(context);
		init();
	}

	public EmptyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.WHITE);
		// attachToRoot true adds the inflated views as children of this LinearLayout, which lets
		// the findViewById calls below find them.
		LayoutInflater.from(getContext()).inflate(R.layout.view_error_layout, this, true);
		progress = (ProgressBar) findViewById(R.id.animProgress);
		image = (ImageView) findViewById(R.id.img_error_layout);
		text = (TextView) findViewById(R.id.tv_error_layout);
		// The view starts GONE until a caller picks a visible state.
		setErrorType(HIDE_LAYOUT);
	}

	public void setListener(OnClickListener listener) {
		setOnClickListener(listener);
	}

	public void setErrorType(int type) {
		// Any type other than HIDE_LAYOUT shows the view, including an unknown value.
		setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
		progress.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
		image.setVisibility(type == NETWORK_ERROR ? View.VISIBLE : View.GONE);
		clickEnable = type != NETWORK_LOADING;
		// HIDE_LAYOUT and unknown types match no case, so the previous text is kept.
		switch (type) {
		case NETWORK_ERROR:
			image.setImageResource(R.drawable.img211_network_errors);
			text.setText("网络好像出错了，点击此处尝试重新加载");
			break;
		case NETWORK_LOADING:
			text.setText("加载中…");
			break;
		case NODATA:
			text.setText("暂无数据");
			break;
		}
	}
}
