/*
 * Tagged with EventCode.FindDoctorpartmentList, this listener runs the base ControlEventListener
 * handling and then passes a RequestEvent's URL, params and loading state to
 * DiseaseCache.loadDepartmentList. Any other event type gets only the base handling.
 */
package com.jaldenia.event;

import app.data.DiseaseCache;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.FindDoctorpartmentList)
public class DepartmentListEvent extends ControlEventListener {
    public DepartmentListEvent(BaseControl control) {
        super(control);
    }
    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            DiseaseCache.getInstance().loadDepartmentList(rEvent.getUrl(), rEvent.getParams(), rEvent.getLoadingState());
        }
    }
}
