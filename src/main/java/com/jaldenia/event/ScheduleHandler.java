/*
 * Handles the Schedule event code and can only be built from a fragment. The base dispatch runs
 * first, then a RequestEvent's url, names and loading state go to HealthManager.loadData3.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.Schedule)
public class ScheduleHandler extends ControlEventListener {
    public ScheduleHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            HealthManager.getInstance().loadData3(event.getUrl(), event.getNames(), event.getLoadingState());
        }
    }

}
