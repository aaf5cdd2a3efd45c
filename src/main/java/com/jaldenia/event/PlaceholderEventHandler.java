/*
 * Listener for a control or a fragment that only runs the base class's name-mapped dispatch; its
 * RequestEvent branch is empty.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;

public class PlaceholderEventHandler extends
		com.jaldenia.event.ControlEventListener {
	public PlaceholderEventHandler(BaseControl control) {
		super(control);
	}
	public PlaceholderEventHandler(BaseFragment fragment) {
		super(fragment);
	}
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
        }
	}
}
