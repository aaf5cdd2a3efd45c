/*
 * Control listener that only runs the base class's name-mapped dispatch; its RequestEvent branch
 * is empty.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;

public class PlaceholderControlEvent extends
com.jaldenia.event.ControlEventListener {
	public PlaceholderControlEvent(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
        }
	}

}
