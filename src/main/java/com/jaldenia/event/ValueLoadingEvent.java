/*
 * Request event that also carries an int and its own loading state.
 */
package com.jaldenia.event;

import com.jaldenia.network.URLLoadingState;

/**
*请求事件
*/
public class ValueLoadingEvent extends RequestEvent{

    private int value;

    private URLLoadingState loadingState2;

    public ValueLoadingEvent(EventCode eventCode, int value, URLLoadingState loadingState) {
        super(eventCode);
        this.value=value;
        this.loadingState2=loadingState;

    }


    public int getValue(){
        return value;
    }

    /**
     * Overrides the RequestEvent getter, so handlers that read getLoadingState receive the state
     * passed to this constructor.
     */
    @Override
    public URLLoadingState getLoadingState(){
        return loadingState2;
    }
}
