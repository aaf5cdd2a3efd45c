/*
 * Checks EventManager's dispatch by code. One recording target is registered twice for one code
 * and a second target for another code. A dispatch must reach the first target once and the second
 * not at all. After the first target is removed, a second dispatch must not reach it.
 */
package com.jaldenia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.EventTarget;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The synchronous bus every screen and presenter talks through. */
public class EventManagerTest {

	/**
	 * Only EventCome does anything: it records the code it is handed. The other EventTarget
	 * methods return false because the bus, not the target, is under test.
	 */
	static class Recorder implements EventTarget {
		final List<EventCode> got = new ArrayList<EventCode>();
		public boolean addListenerEvent(EventCode type) { return false; }
		public boolean addListenerEvent(int id) { return false; }
		public boolean addListenerEvent(EventCode type, String methodName) { return false; }
		public boolean addListenerEvent(int code, String methodName) { return false; }
		public boolean hasEventListener(int type, EventTarget listener) { return false; }
		public boolean DispatchEvent(CodedEvent evt) { return false; }
		public boolean RemoveEvent(EventTarget listener) { return false; }
		public boolean RemoveEvent(int code) { return false; }
		public boolean RemoveEvent(EventCode code) { return false; }
		public void EventCome(CodedEvent evt) { got.add(evt.getEventCode()); }
	}

	@Test
	public void dispatchReachesOnlyListenersOfThatCodeOnceUntilRemoved() {
		EventManager bus = EventManager.getInstance();
		// Codes are picked by position in EventCode, and listeners are registered with the ordinal
		// as their int code.
		EventCode login = EventCode.values()[1];
		EventCode other = EventCode.values()[2];
		Recorder a = new Recorder();
		Recorder b = new Recorder();
		bus.addListenerEvent(login.ordinal(), a);
		// Duplicate registration: the size-1 assertion below shows the bus still delivers once to
		// a.
		bus.addListenerEvent(login.ordinal(), a);
		bus.addListenerEvent(other.ordinal(), b);

		bus.DispatchEvent(new CodedEvent(login));
		assertEquals(1, a.got.size());
		assertEquals(login, a.got.get(0));
		assertEquals(0, b.got.size());

		bus.RemoveEvent(a);
		assertFalse(bus.hasEventListener(login.ordinal(), a));
		bus.DispatchEvent(new CodedEvent(login));
		assertEquals(1, a.got.size());
		// b is removed so the bus obtained from getInstance keeps no listener from this test.
		bus.RemoveEvent(b);
	}
}
