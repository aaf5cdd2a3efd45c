/*
 * Handles MainLogin. After the base ControlEventListener handling, a RequestEvent's url, params
 * and loading state are passed to requestDataWithState on the UserModel from getOrCreateInstance.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MainLogin)
public class LoginEvent extends ControlEventListener{

	public LoginEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			RequestEvent requestEvent = (RequestEvent)evt;
			
			UserModel.getOrCreateInstance().requestDataWithState(requestEvent.getUrl(), requestEvent.getParams(), requestEvent.getLoadingState());
		}
	}
}
