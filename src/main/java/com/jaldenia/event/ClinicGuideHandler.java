/*
 * Handles the ClinicGuide event code for a control or a fragment: base dispatch first, then a
 * RequestEvent's url, names and loading state go to HospitalDataCache.loadDeptListE.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.ClinicGuide)
public class ClinicGuideHandler extends ControlEventListener {
    public ClinicGuideHandler(BaseControl control) {
        super(control);
    }

    public ClinicGuideHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            // Passes getNames rather than getParams, unlike most handlers in this package.
            HospitalDataCache.getInstance().loadDeptListE(event.getUrl(), event.getNames(),event.getLoadingState());
        }
    }

}
