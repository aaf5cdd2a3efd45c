/*
 * Handles the DepartmentListposition event code for a control only. The base name-mapped dispatch
 * runs first, then a RequestEvent's url, params and loading state are passed to
 * DiseaseController.loadDepartmentList.
 */
package com.jaldenia.event;

import app.data.DiseaseController;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.DepartmentListposition)
public class DepartmentListPositionHandler extends ControlEventListener {
    public DepartmentListPositionHandler(BaseControl control) {
        super(control);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            DiseaseController.getInstance().loadDepartmentList(event.getUrl(), event.getParams(), event.getLoadingState());
        }
    }
}
