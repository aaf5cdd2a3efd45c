/*
 * Handles the SearchDoctor event code for a control or a fragment. The base name-mapped dispatch
 * runs first, then a RequestEvent's url, params and loading state go to
 * HospitalDataCache.loadSearchDoctors.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.SearchDoctor)
public class SearchDoctorHandler extends ControlEventListener {
	public SearchDoctorHandler(BaseControl control) {
		super(control);
	}

    public SearchDoctorHandler(BaseFragment fragment) {
        super(fragment);
    }
	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);
		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			HospitalDataCache.getInstance().loadSearchDoctors(event.getUrl(), event.getParams(),event.getLoadingState());
		}
	}

}
