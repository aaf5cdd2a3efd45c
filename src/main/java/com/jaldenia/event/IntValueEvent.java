/*
 * Coded event that carries one int; the single-argument constructor leaves the value at 0.
 */
package com.jaldenia.event;

/**
 * 事件
 * 
 */
public class IntValueEvent extends CodedEvent{

	private int value;

	public IntValueEvent(EventCode code) {
		super(code);
	}

	public IntValueEvent(EventCode code, int value) {
		super(code);
		this.value = value;
	}

	public int getValue() {
		return value;
	}

}
