/*
 * Handles the NetfriendCommen event code for a control or a fragment. The base name-mapped
 * dispatch runs first, then a RequestEvent's url, params and loading state are passed to
 * HospitalDataCache.loadMapRequestC.
 */
package com.jaldenia.event;

import app.data.HospitalDataCache;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.NetfriendCommen)
public class NetfriendCommentHandler extends ControlEventListener {
    public NetfriendCommentHandler(BaseControl control) {
        super(control);
    }
    public NetfriendCommentHandler(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);
        if (evt instanceof RequestEvent) {
            RequestEvent event = (RequestEvent) evt;
            HospitalDataCache.getInstance().loadMapRequestC(event.getUrl(), event.getParams(),event.getLoadingState());
        }
    }
}
