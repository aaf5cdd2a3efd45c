/*
 * Handles the Diseasezhengzhuan event code with the base class's name-mapped dispatch only; a
 * RequestEvent is recognised but starts no load.
 */
package com.jaldenia.event;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;

@InjectEvent(EventCode.Diseasezhengzhuan)
public class DiseaseZhengzhuanHandler extends ControlEventListener {
    public DiseaseZhengzhuanHandler(BaseControl control) {
        super(control);
    }


    @Override
    public void EventCome(CodedEvent evt) {
        super.EventCome(evt);

        if (evt instanceof RequestEvent) {
        }
    }

}
