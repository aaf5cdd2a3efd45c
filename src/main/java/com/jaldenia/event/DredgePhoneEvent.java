/*
 * Tagged with EventCode.DredgePhone, this listener runs the base handling and then passes a
 * RequestEvent's URL and names to HealthManager.loadData, with no loading state. It can be built
 * around a BaseControl or a BaseFragment.
 */
package com.jaldenia.event;

import app.data.HealthManager;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DredgePhone)
public class DredgePhoneEvent extends ControlEventListener {
    public DredgePhoneEvent(BaseControl control) {
        super(control);
    }

    public DredgePhoneEvent(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            HealthManager.getInstance().loadData(rEvent.getUrl(), rEvent.getNames());
        }
    }

}
