/*
 * Handles MainForget. After the base ControlEventListener handling, a RequestEvent's url and
 * params are passed to requestForgetPassword on the UserModel from getOrCreateInstance.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MainForget)
public class ForgetEvent extends ControlEventListener{

	public ForgetEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			RequestEvent requestEvent = (RequestEvent)evt;
			
			UserModel.getOrCreateInstance().requestForgetPassword(requestEvent.getUrl(), requestEvent.getParams());
		}
	}
}
