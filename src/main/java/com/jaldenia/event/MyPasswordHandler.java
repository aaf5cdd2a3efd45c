/*
 * Handles the MyPassword event code for a control: base dispatch first, then a RequestEvent's url
 * and params go to UserModel.requestItems, with no loading state.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MyPassword)
public class MyPasswordHandler extends ControlEventListener {
	public MyPasswordHandler(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			UserModel.getOrCreateInstance().requestItems(event.getUrl(), event.getParams());
		}
	}

}
