/*
 * Handles the Evaluation event code for a control: base dispatch first, then a RequestEvent's url
 * and params go to HealthManager.loadData6.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.network.URLLoadingState;

@InjectEvent(EventCode.Evaluation)
public class EvaluationHandler extends ControlEventListener {
	public EvaluationHandler(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			// Always FULL_LOADING, whatever loading state the event carries.
			HealthManager.getInstance().loadData6(event.getUrl(), event.getParams(), URLLoadingState.FULL_LOADING);
		}
	}


}
