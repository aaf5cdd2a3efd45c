/*
 * Handles MainQuestion. After the base ControlEventListener handling, a RequestEvent's url, params
 * and loading state are passed to loadPageWithState on the UserModel from getOrCreateInstance.
 */
package com.jaldenia.event;

import app.data.UserModel;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.MainQuestion)
public class QuestionEvent extends ControlEventListener{

	public QuestionEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			RequestEvent requestEvent = (RequestEvent)evt;
			
			UserModel.getOrCreateInstance().loadPageWithState(requestEvent.getUrl(), requestEvent.getParams(), requestEvent.getLoadingState());
		}
	}
}
