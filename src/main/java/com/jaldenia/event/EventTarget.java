/*
 * Contract for objects that register for event codes, given as EventCode constants or ints and
 * optionally with a handler method name, that dispatch CodedEvents and that receive them through
 * EventCome.
 */
package com.jaldenia.event;

public interface EventTarget {
	public boolean addListenerEvent(EventCode type);

	public boolean addListenerEvent(int id);

	public boolean addListenerEvent(EventCode type, String methodName);

	public boolean addListenerEvent(int code, String methodName);

	public boolean hasEventListener(int type, EventTarget listener);

	public boolean DispatchEvent(CodedEvent evt);

	public boolean RemoveEvent(EventTarget listener);

	public boolean RemoveEvent(int code);

	public boolean RemoveEvent(EventCode code);

	public void EventCome(CodedEvent evt);
}
