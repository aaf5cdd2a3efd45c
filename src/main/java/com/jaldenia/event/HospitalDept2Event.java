/*
 * Tagged with EventCode.HospitalDept2, this listener runs the base handling and then passes a
 * RequestEvent's URL, params (not names) and loading state to HospitalDataCache.loadDept2Sections.
 * It can be built around a BaseControl or a BaseFragment, and other event types get only the base
 * handling.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HospitalDept2)
public class HospitalDept2Event extends ControlEventListener {
    public HospitalDept2Event(BaseControl control) {
        super(control);
    }

    public HospitalDept2Event(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HospitalDataCache.getInstance().loadDept2Sections(rEvent.getUrl(), rEvent.getParams(), rEvent.getLoadingState());
        }
    }

}
