/*
 * Listener on a BaseControl that applies the base ControlEventListener handling to each event. It
 * carries no InjectEvent annotation.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;

public class NoopEvent extends ControlEventListener{
	
	public NoopEvent(BaseControl baseControl) {
		super(baseControl);
	}
	
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		
		if(evt instanceof RequestEvent){
			
			
		}
	}
	
}
