/*
 * Base event that carries an EventCode whose ordinal is the integer key listeners match on.
 */
package com.jaldenia.event;

public class CodedEvent implements IdProvider {

    private int ordinal;
    private EventCode code;

    public CodedEvent(){

    }

    public CodedEvent(EventCode code) {
        this.ordinal = code.ordinal();
        this.code = code;
    }

    @Override
    public int getCode() {
        // A null code, as left by the no-argument constructor, gives 0, which is also the ordinal
        // of EventCode's first constant.
        int key = 0;
        if (code == null) {
            key = 0;
        } else {
            key = code.ordinal();
        }
        return key;
    }

    public EventCode getEventCode() {
        return this.code;
    }

}
