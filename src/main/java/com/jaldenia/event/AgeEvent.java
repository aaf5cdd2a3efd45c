/*
 * Handles MyAge. Each event first goes through the base ControlEventListener handling. A
 * RequestEvent's url and params are then passed to requestNoLoading on the UserModel from
 * getOrCreateInstance.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MyAge)
public class AgeEvent extends ControlEventListener{

	public AgeEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			RequestEvent requestEvent = (RequestEvent)evt;
			
			UserModel.getOrCreateInstance().requestNoLoading(requestEvent.getUrl(), requestEvent.getParams());
		}
	}

	
	
	
	
	
}
