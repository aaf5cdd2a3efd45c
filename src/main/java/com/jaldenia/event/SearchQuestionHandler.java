/*
 * Handles the SearchQuestion event code for a control: base dispatch first, then a RequestEvent's
 * url, params and loading state go to HealthManager.loadData.
 */
package com.jaldenia.event;

import app.data.HealthManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.SearchQuestion)
public class SearchQuestionHandler extends ControlEventListener {
	public SearchQuestionHandler(BaseControl control) {
		super(control);
	}

	@Override
	public void EventCome(CodedEvent evt) {
		super.EventCome(evt);

		if (evt instanceof RequestEvent) {
			RequestEvent event = (RequestEvent) evt;
			HealthManager.getInstance().loadData(event.getUrl(),	event.getParams(), event.getLoadingState());
		}
	}


}
