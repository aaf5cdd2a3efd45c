/*
 * Handles the QuestionDetail event code for a control: base dispatch first, then a RequestEvent's
 * url and names go to HealthManager.loadData.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.network.URLLoadingState;

@InjectEvent(EventCode.QuestionDetail)
public class QuestionDetailHandler extends ControlEventListener {
	public QuestionDetailHandler(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			// Always FULL_LOADING, whatever loading state the event carries.
			HealthManager.getInstance().loadData(event.getUrl(), event.getNames(), URLLoadingState.FULL_LOADING);
		}
	}

}
