/*
 * Tagged with EventCode.HightDisease, this listener runs the base handling and then passes a
 * RequestEvent's URL, names and loading state to DiseaseController.loadHighDiseases. It takes only
 * a BaseControl, and other event types get only the base handling.
 */
package com.jaldenia.event;

import app.data.DiseaseController;
import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.HightDisease)
public class HighDiseaseEvent extends ControlEventListener {
    public HighDiseaseEvent(BaseControl control) {
        super(control);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
            RequestEvent rEvent = (RequestEvent) event;
            DiseaseController.getInstance().loadHighDiseases(rEvent.getUrl(), rEvent.getNames(), rEvent.getLoadingState());
        }
    }
}
