/*
 * This listener has no InjectEvent tag and an empty RequestEvent branch, so every event it
 * receives gets only the base ControlEventListener handling.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;

public class NoopEvent2 extends ControlEventListener {
    public NoopEvent2(BaseControl control) {
        super(control);
    }

    public NoopEvent2(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void EventCome(CodedEvent event) {
        super.EventCome(event);
        if (event instanceof RequestEvent) {
        }
    }
}
