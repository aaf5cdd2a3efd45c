/*
 * Tagged with EventCode.ExpertsVisit, this listener runs the base handling and then passes a
 * RequestEvent's URL, params and loading state to HospitalDataCache.loadMapRequestD. It can be
 * built around a BaseControl or a BaseFragment, and other event types get only the base handling.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.ExpertsVisit)
public class ExpertsVisitEvent extends ControlEventListener {
    public ExpertsVisitEvent(BaseControl control) {
        super(control);
    }

    public ExpertsVisitEvent(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HospitalDataCache.getInstance().loadMapRequestD(rEvent.getUrl(), rEvent.getParams(), rEvent.getLoadingState());
        }
    }
}
