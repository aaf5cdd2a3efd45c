/*
 * Handles the WebComment event code and can only be built from a fragment. The base dispatch runs
 * first, then a RequestEvent's url, params and loading state go to HealthManager.loadData3, the
 * same loader ScheduleHandler calls with names.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.WebComment)
public class WebCommentHandler extends ControlEventListener {
    public WebCommentHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            HealthManager.getInstance().loadData3(event.getUrl(), event.getParams(), event.getLoadingState());
        }
    }

}
