/*
 * Control listener that only runs the base class's name-mapped dispatch; its RequestEvent branch
 * is empty.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;

public class PlaceholderControlTask extends
		com.jaldenia.event.ControlEventListener {
	public PlaceholderControlTask(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
		}
	}
}
