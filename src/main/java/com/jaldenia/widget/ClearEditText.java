/*
 * An EditText that watches its own text and shows a clear icon in the right compound-drawable slot
 * whenever the text is non-empty. Releasing a touch over that icon empties the field. The left,
 * top and bottom drawables are kept each time the icon is toggled.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除图标，点图标清空文字
 */
public class ClearEditText extends EditText implements TextWatcher {

	private Drawable clearDrawable;

	public ClearEditText(Context context) {
		super(context);
		init();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Bounds must be set here because setCompoundDrawables draws each drawable using the
		// bounds it already has.
		clearDrawable = getResources().getDrawable(R.drawable.search_clear_normal);
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		addTextChangedListener(this);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// Slots 0, 1 and 3 are left, top and bottom; only the right slot, 2, changes.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The icon's horizontal span runs from the width minus the total right padding (drawable
		// plus padding) to the width minus the plain right padding. For example, with width 300,
		// total right padding 60 and right padding 10, an x between 240 and 290 clears the text.
		// The vertical position is not checked.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()
				&& event.getX() < getWidth() - getPaddingRight()) {
			// setText("") triggers onTextChanged, which hides the icon again; returning true
			// consumes the touch.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
