/*
 * Same shape as NoopEvent: base ControlEventListener handling for each event and no InjectEvent
 * annotation.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;

public class NoopEventAlt extends ControlEventListener{
	
	public NoopEventAlt(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
		}
	}
	
}
