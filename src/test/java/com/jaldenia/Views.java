package com.jaldenia;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds the views that show a text: what the screen tests share. */
public final class Views {

	private Views() {
	}

	/** The first view under v showing the text (trimmed), or null. */
	public static View find(View v, String text) {
		return find(v, text, false);
	}

	/** The first view under v showing the text (trimmed), or with part a text containing it; or null. */
	public static View find(View v, String text, boolean part) {
		List<View> found = all(v, text, part, new ArrayList<View>());
		return found.isEmpty() ? null : found.get(0);
	}

	/** Adds to out, in order, the views under v that show the text: visible ones, under visible parents. */
	public static List<View> all(View v, String text, boolean part, List<View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (v instanceof TextView) {
			String shown = ((TextView) v).getText().toString().trim();
			if (part ? shown.contains(text) : shown.equals(text)) {
				out.add(v);
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			all(((ViewGroup) v).getChildAt(i), text, part, out);
		}
		return out;
	}
}
