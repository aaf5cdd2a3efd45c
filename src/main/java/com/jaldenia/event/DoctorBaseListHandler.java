/*
 * Handles the DoctorBaseList event code for a control or a fragment. The base name-mapped dispatch
 * runs first, then a RequestEvent's url, params and loading state are passed to
 * HealthManager.loadData2.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DoctorBaseList)
public class DoctorBaseListHandler extends ControlEventListener {
    public DoctorBaseListHandler(BaseControl control) {
        super(control);
    }

    public DoctorBaseListHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            HealthManager.getInstance().loadData2(event.getUrl(), event.getParams(),event.getLoadingState());
        }
    }

}
