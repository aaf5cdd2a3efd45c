/*
 * Handles the AskQuestion event code by running the base class's name-mapped dispatch, then
 * passing a RequestEvent's url and params to HealthManager.loadData, with no loading state.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.AskQuestion)
public class AskQuestionHandler extends ControlEventListener {
	public AskQuestionHandler(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			HealthManager.getInstance().loadData(event.getUrl(),	event.getParams());
		}
	}


}
