/*
 * Interface with two no-argument callbacks, onShow and onHide, for implementers to supply.
 */
package com.jaldenia.manager;

public interface LifecycleCallback {
	public abstract void onShow();
	public abstract void onHide();
}
