/*
 * Handles HospitalImportantDeptIntroduce for a BaseControl or a BaseFragment owner. After the base
 * handling, a RequestEvent goes to HospitalDataCache.getInstance().loadImportantDept.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HospitalImportantDeptIntroduce)
public class HospitalDeptIntroduceEvent extends ControlEventListener {
	public HospitalDeptIntroduceEvent(BaseControl baseControl) {
		super(baseControl);
	}

	public HospitalDeptIntroduceEvent(BaseFragment baseFragment) {
		super(baseFragment);
	}

	@Override
	public void EventCome(CodedEvent event) {
		super.EventCome(event);

		if (event instanceof RequestEvent) {
			RequestEvent requestEvent = (RequestEvent) event;
			// This passes the names array, so an event built with params would deliver null names.
			HospitalDataCache.getInstance().loadImportantDept(
					requestEvent.getUrl(), requestEvent.getNames(),
					requestEvent.getLoadingState());
		}
	}
}
