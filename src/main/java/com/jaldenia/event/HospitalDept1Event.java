/*
 * Tagged with EventCode.HospitalDept1, this listener runs the base handling and then passes a
 * RequestEvent's URL, names and loading state to HospitalDataCache.loadDept1Sections. It can be
 * built around a BaseControl or a BaseFragment, and other event types get only the base handling.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HospitalDept1)
public class HospitalDept1Event extends ControlEventListener {
    public HospitalDept1Event(BaseControl control) {
        super(control);
    }

    public HospitalDept1Event(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HospitalDataCache.getInstance().loadDept1Sections(rEvent.getUrl(), rEvent.getNames(), rEvent.getLoadingState());
        }
    }
}
