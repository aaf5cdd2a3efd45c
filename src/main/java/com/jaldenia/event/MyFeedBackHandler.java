/*
 * Handles the MyFeedBack event code for a control: base dispatch first, then a RequestEvent's url
 * and params go to UserModel.requestFeedback, with no loading state.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MyFeedBack)
public class MyFeedBackHandler extends ControlEventListener {
	public MyFeedBackHandler(BaseControl control) {
		super(control);
	}
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			UserModel.getOrCreateInstance().requestFeedback(event.getUrl(), event.getParams());
		}
	}
}
