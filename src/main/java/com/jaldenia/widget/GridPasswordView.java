/*
 * A password or code entry made of passwordLength text cells separated by lines. A full-size
 * EditText with transparent text and background lies on top and receives the keystrokes, while the
 * cells show the result. Each text change redraws every cell with the typed character or with
 * passwordTransformation, then tells the listener. Reaching the full length also fires
 * onMaxLength. Attributes are read once in init, so the cell count, the length filter and the
 * input type are fixed after construction.
 */
package com.jaldenia.widget;

import air.com.jaldenia.JaldeNia.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 格子密码/验证码输入框：一排格子各显示一个字符，上面盖一个文字透明的输入框接收输入。
 * 属性见styleable gridPasswordView
 */
public class GridPasswordView extends FrameLayout implements TextWatcher {

	/**
	 * On a change that fills the grid, onChanged runs before onMaxLength.
	 */
	public interface PasswordChangedListener {
		/** 输入内容每次改变时 */
		void onChanged(String psw);

		/** 输满passwordLength位时 */
		void onMaxLength(String psw);
	}

	/**
	 * These defaults apply when there are no attrs or an attribute is absent; lineWidth is in px.
	 */
	private int textColor = Color.BLACK;
	private float textSize;
	private int lineColor = Color.LTGRAY;
	private int gridColor = Color.TRANSPARENT;
	private int lineWidth = 1;
	private int passwordLength = 6;
	private String passwordTransformation = "●";
	private PasswordType passwordType = PasswordType.NUMBER;

	private boolean passwordVisible = false;
	private LinearLayout grid;
	private TextView[] cells;
	private EditText inputView;
	private PasswordChangedListener listener;

	public GridPasswordView(Context context) {
		super(context);
		init(null);
	}

	public GridPasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// The 16sp default is converted to px (for example, 48 px at a scaled density of 3) before
		// any XML attribute overrides it.
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.gridPasswordView);
			textColor = a.getColor(R.styleable.gridPasswordView_textColor, textColor);
			textSize = a.getDimension(R.styleable.gridPasswordView_textSize, textSize);
			lineColor = a.getColor(R.styleable.gridPasswordView_lineColor, lineColor);
			gridColor = a.getColor(R.styleable.gridPasswordView_gridColor, gridColor);
			// getDimensionPixelSize turns the attribute into a whole number of px.
			lineWidth = a.getDimensionPixelSize(R.styleable.gridPasswordView_lineWidth, lineWidth);
			passwordLength = a.getInt(R.styleable.gridPasswordView_passwordLength, passwordLength);
			if (a.getString(R.styleable.gridPasswordView_passwordTransformation) != null) {
				passwordTransformation = a.getString(R.styleable.gridPasswordView_passwordTransformation);
			}
			// The attribute is an index into PasswordType's declaration order, and 0 picks the
			// first constant. An index outside that range throws ArrayIndexOutOfBoundsException.
			passwordType = PasswordType.values()[a.getInt(R.styleable.gridPasswordView_passwordType, 0)];
			a.recycle();
		}

		grid = new LinearLayout(getContext());
		cells = new TextView[passwordLength];
		// A separator goes before every cell except the first, so n cells get n-1 lines. Six cells
		// give 11 children: cell, line, cell, and so on.
		for (int i = 0; i < passwordLength; i++) {
			if (i > 0) {
				View line = new View(getContext());
				line.setBackgroundColor(lineColor);
				grid.addView(line, new LinearLayout.LayoutParams(lineWidth, LayoutParams.MATCH_PARENT));
			}
			cells[i] = new TextView(getContext());
			cells[i].setGravity(Gravity.CENTER);
			cells[i].setTextColor(textColor);
			cells[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			cells[i].setBackgroundColor(gridColor);
			// A width of 0 with weight 1 splits the grid width equally among the cells.
			grid.addView(cells[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Added after the grid, so it is drawn above the grid and receives the touches.
		inputView = new EditText(getContext());
		inputView.setId(R.id.inputView);
		inputView.setBackgroundColor(Color.TRANSPARENT);
		inputView.setTextColor(Color.TRANSPARENT);
		inputView.setCursorVisible(false);
		// The length filter stops the text from growing past passwordLength; a longer paste is cut
		// to that length.
		inputView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(passwordLength) });
		inputView.setInputType(inputTypeOf(passwordType));
		inputView.addTextChangedListener(this);
		addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Any constant not listed, NUMBER included, gets a numeric password input type.
	 */
	private static int inputTypeOf(PasswordType type) {
		switch (type) {
		case TEXT:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		case TEXTVISIBLE:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
		case TEXTWEB:
			return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
		default:
			return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
		}
	}

	/** true时格子里显示输入的字符，否则显示passwordTransformation */
	public void setPasswordVisibility(boolean visible) {
		passwordVisible = visible;
		// Redraws the current text using the new visibility.
		showCells(inputView.getText().toString());
	}

	/**
	 * 每个格子的宽和高，及格子间分隔线的宽度，单位dp。放不下时格子按比例缩小
	 */
	public void setSize(int width, int height, int space) {
		// Cells are told apart from separators by being TextViews, and cells keep weight 1 so they
		// still share extra width. For example, at density 2, setSize(40, 40, 1) gives 80x80 px
		// cells and 2x80 px separators.
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			child.setLayoutParams(child instanceof TextView
					? new LinearLayout.LayoutParams((int) (width * density), (int) (height * density), 1f)
					: new LinearLayout.LayoutParams((int) (space * density), (int) (height * density)));
		}
	}

	public void setOnPasswordChangedListener(PasswordChangedListener listener) {
		this.listener = listener;
	}

	public void clearPassword() {
		// The empty text reaches onTextChanged, which blanks every cell and calls onChanged with
		// "".
		inputView.setText("");
	}

	private void showCells(String psw) {
		for (int i = 0; i < cells.length; i++) {
			// Cells past the end of the text get "", and empty cells never show the mask.
			String ch = i < psw.length() ? String.valueOf(psw.charAt(i)) : "";
			cells[i].setText(passwordVisible || ch.length() == 0 ? ch : passwordTransformation);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String psw = s.toString();
		showCells(psw);
		// The cells update even when no listener is set.
		if (listener != null) {
			listener.onChanged(psw);
			// Fires on each change whose result has exactly passwordLength characters.
			if (psw.length() == passwordLength) {
				listener.onMaxLength(psw);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
