/*
 * Handles the MyNickName event code for a control: base dispatch first, then a RequestEvent's url
 * and params go to UserModel.requestData, with no loading state.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MyNickName)
public class MyNickNameHandler extends ControlEventListener {
	public MyNickNameHandler(BaseControl control) {
		super(control);
	}
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			UserModel.getOrCreateInstance().requestData(event.getUrl(), event.getParams());
		}
	}
}
