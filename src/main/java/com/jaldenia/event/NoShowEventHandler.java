/*
 * Listener with no event-code annotation, and the only one in this package that can be built from
 * a BasePresenter. After base dispatch it forwards a RequestEvent to HealthManager.loadData.
 */
package com.jaldenia.event;

import app.data.BasePresenter;
import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.network.URLLoadingState;

/**
*不显示dialog的事件处理
*/
public class NoShowEventHandler extends ControlEventListener {


    public NoShowEventHandler(BasePresenter host) {
        super(host);
    }

    public NoShowEventHandler(BaseControl control) {
        super(control);
    }


    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);
        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            // Uses content and ids rather than params, and always NO_SHOW regardless of the
            // event's own loading state.
            HealthManager.getInstance().loadData(event.getUrl(), event.getContent(), event.getIds(), URLLoadingState.NO_SHOW);
        }
    }

}
