/*
 * Tagged with EventCode.DoctorData, this listener runs the base handling and then passes a
 * RequestEvent's URL, names and loading state to HealthManager.loadData2. It can be built around a
 * BaseControl or a BaseFragment, and other event types get only the base handling.
 */
package com.jaldenia.event;

import app.data.HealthManager;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DoctorData)
public class DoctorDataEvent extends ControlEventListener {
    public DoctorDataEvent(BaseControl control) {
        super(control);
    }

    public DoctorDataEvent(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HealthManager.getInstance().loadData2(rEvent.getUrl(), rEvent.getNames(), rEvent.getLoadingState());
        }
    }
}
