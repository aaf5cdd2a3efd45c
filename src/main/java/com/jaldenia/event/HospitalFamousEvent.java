/*
 * Tagged with EventCode.HospitalFamous, this listener runs the base handling and then passes a
 * RequestEvent's URL, names and loading state to HospitalDataCache.loadDeptListD. It can be built
 * around a BaseControl or a BaseFragment, and other event types get only the base handling.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HospitalFamous)
public class HospitalFamousEvent extends ControlEventListener {
    public HospitalFamousEvent(BaseControl control) {
        super(control);
    }

    public HospitalFamousEvent(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HospitalDataCache.getInstance().loadDeptListD(rEvent.getUrl(), rEvent.getNames(), rEvent.getLoadingState());
        }
    }

}
