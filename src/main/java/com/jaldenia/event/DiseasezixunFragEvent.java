/*
 * Handles DiseasezixunFrag for a BaseControl or a BaseFragment owner. After the base
 * ControlEventListener handling, a RequestEvent goes to
 * DiseaseController.getInstance().loadZixunList.
 */
package com.jaldenia.event;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DiseasezixunFrag)
public class DiseasezixunFragEvent extends ControlEventListener {

	public DiseasezixunFragEvent(BaseControl baseControl) {
		super(baseControl);
	}

	public DiseasezixunFragEvent(BaseFragment baseFragment) {
		super(baseFragment);
	}

	@Override
	public void EventCome(CodedEvent event) {
		super.EventCome(event);
		
		if(event instanceof RequestEvent){
			RequestEvent requestEvent = (RequestEvent)event;
			// This reads the names payload, not params, so the sender must use a names
			// constructor; an event built with params leaves names null.
			DiseaseController.getInstance().loadZixunList(requestEvent.getUrl(), requestEvent.getNames(), requestEvent.getLoadingState());
		}
	}
}
