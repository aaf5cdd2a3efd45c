/*
 * Wraps one mutable int in an object; value starts at 0.
 */
package com.jaldenia.VO;

public class IntValueHolder {
	public int value;
}
