/*
 * Records one fragment added by BaseControl, with its container and shown state.
 */
package com.jaldenia.Control;

class FragmentData {

	public BaseFragment fragment;

	public int containerId;

	public FragmentState state;
}
