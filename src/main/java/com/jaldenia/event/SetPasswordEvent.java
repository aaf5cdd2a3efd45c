/*
 * Handles MainSetPassWord. After the base ControlEventListener handling, a RequestEvent's url and
 * params are passed to requestSetPassword on the UserModel from getOrCreateInstance.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MainSetPassWord)
public class SetPasswordEvent extends ControlEventListener{

	public SetPasswordEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			RequestEvent requestEvent = (RequestEvent)evt;
			
			UserModel.getOrCreateInstance().requestSetPassword(requestEvent.getUrl(), requestEvent.getParams());
		}
	}
}
