/*
 * Handles the DepartmentData event code for a control or a fragment: base dispatch first, then a
 * RequestEvent's url goes to HealthManager.loadDepartments.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DepartmentData)
public class DepartmentDataHandler extends ControlEventListener {
    public DepartmentDataHandler(BaseControl control) {
        super(control);
    }

    public DepartmentDataHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            // Only the url is passed on; the event's params and loading state are not used.
            HealthManager.getInstance().loadDepartments(event.getUrl());
        }
    }

}
