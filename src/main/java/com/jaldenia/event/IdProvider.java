/*
 * Supplies an int code from whatever implements it.
 */
package com.jaldenia.event;

public interface IdProvider {
	int getCode();
}
