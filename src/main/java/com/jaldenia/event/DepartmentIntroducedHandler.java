/*
 * Handles the DepartmentIntroduced event code for a control or a fragment: base dispatch first,
 * then a RequestEvent's url, names and loading state go to HospitalDataCache.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DepartmentIntroduced)
public class DepartmentIntroducedHandler extends ControlEventListener {
    public DepartmentIntroducedHandler(BaseControl control) {
        super(control);
    }

    public DepartmentIntroducedHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            // Passes getNames, not getParams, to loadWithArrayParams.
            HospitalDataCache.getInstance().loadWithArrayParams(event.getUrl(), event.getNames(), event.getLoadingState());
        }
    }

}
