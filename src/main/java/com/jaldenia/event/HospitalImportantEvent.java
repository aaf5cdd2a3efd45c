/*
 * Handles HospitalImportant for a BaseControl or a BaseFragment owner. After the base
 * ControlEventListener handling, a RequestEvent goes to
 * HospitalDataCache.getInstance().loadDeptListC.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HospitalImportant)
public class HospitalImportantEvent extends ControlEventListener {

	public HospitalImportantEvent(BaseControl baseControl) {
		super(baseControl);
	}

	public HospitalImportantEvent(BaseFragment baseFragment) {
		super(baseFragment);
	}

	@Override
	public void EventCome(CodedEvent event) {
		super.EventCome(event);

		if (event instanceof RequestEvent) {
			RequestEvent requestEvent = (RequestEvent) event;
			// This reads names, not params, so the sender must use a names constructor.
			HospitalDataCache.getInstance().loadDeptListC(requestEvent.getUrl(),
					requestEvent.getNames(), requestEvent.getLoadingState());
		}
	}
}
