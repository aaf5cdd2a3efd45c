/*
 * Routes coded events either to registered listener objects or to methods of this class looked up
 * by name. addListenerEvent files an EventTarget into a per-code list held in a TreeMap,
 * DispatchEvent calls each listener in the list for the event's code, and RemoveEvent drops a
 * listener from every list. A code can instead be bound to the name of a method declared here, and
 * EventCome then invokes that method reflectively with the event. Both maps belong to the single
 * instance returned by getInstance.
 */
package com.jaldenia.manager;

import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.EventTarget;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EventManager {

    /**
     * Assigned by the constructor, so after the first getInstance call every later call returns
     * that same manager.
     */
    private static EventManager _instance = null;
    /**
     * Maps each event code to the list of its EventTargets, kept in registration order.
     */
    private Map eventListenerMap;

    /**
     * Maps an event code to a method name; a name is stored only when mMethods contains a method
     * with that name.
     */
    private Map mFunctionMap;
    /**
     * Declared methods of this class, captured once for containsMethod to search.
     */
    private Method[] mMethods;

    private EventManager() {
        _instance = this;
        mFunctionMap = new TreeMap();
        mMethods = this.getClass().getDeclaredMethods();
        eventListenerMap = new TreeMap();
    }

    /**
     * Scans every declared method name without stopping early; parameter types are not compared.
     */
    private Boolean containsMethod(String methodName) {
        Boolean is = false;
        for (Method method : mMethods) {
            if (method.getName().equals(methodName)) {
                is = true;
            }
        }
        return is;
    }

    public static EventManager getInstance() {
        return (null == _instance) ? new EventManager() : _instance;
    }

    /**
     * Delivery is synchronous, in registration order. Unknown codes are ignored and true is
     * returned either way. A copy of the list is iterated, so a listener may remove itself (a
     * page closing on the event) during dispatch.
     */
    public boolean DispatchEvent(CodedEvent event) {
        if (eventListenerMap.containsKey(event.getCode())) {
            List list = new ArrayList((List) eventListenerMap.get(event.getCode()));
            for (Iterator i = list.iterator(); i.hasNext();) {
                EventTarget lsr = (EventTarget) i.next();
                lsr.EventCome(event);
            }
        }
        return true;
    }

    /**
     * The named method must take exactly one CodedEvent parameter, because getDeclaredMethod
     * matches on that signature. Reflection failures are printed rather than thrown, so a
     * mismatched name results only in a stack trace.
     */
    public void EventCome(CodedEvent event) {
        if (mFunctionMap.containsKey(event.getCode())) {
            Method method = null;
            try {
                method = this.getClass().getDeclaredMethod((String) mFunctionMap.get(event.getCode()), CodedEvent.class);
                method.invoke(this, event);
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            } catch (InvocationTargetException ive) {
                ive.printStackTrace();
            } catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            }
        }
    }

    /**
     * List.remove matches by equals and removes one occurrence per code; emptied lists stay in the
     * map. Returns true for any non-null listener, even one that was never registered.
     */
    public boolean RemoveEvent(EventTarget listener) {
        if (null != listener) {
            for (Iterator iter = eventListenerMap.entrySet().iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                List listeners = (List) entry.getValue();
                listeners.remove(listener);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Duplicates are found by identity and skipped. New listeners go to the end of the list, which
     * fixes their dispatch order. Always returns true.
     */
    public boolean addListenerEvent(int code, EventTarget lsr) {
        if (eventListenerMap.containsKey(code)) {
            boolean contains = false;
            List list = (List) eventListenerMap.get(code);
            for (int i = 0; i < list.size(); ++i) {
                EventTarget value = (EventTarget) list.get(i);
                if (value == lsr) {
                    contains = true;
                }
            }
            if (!contains) {
                ((List) eventListenerMap.get(code)).add(lsr);
            }
        } else {
            List<EventTarget> listeners = new ArrayList<EventTarget>();
            listeners.add(lsr);
            eventListenerMap.put(code, listeners);
        }
        return true;
    }

    /**
     * Returns false whether or not the name was stored.
     */
    public boolean addListenerEvent(int code, String functionName) {
        if (containsMethod(functionName)) {
            mFunctionMap.put(code, functionName);
        }
        return false;
    }

    /**
     * The enum ordinal becomes the key, so reordering the EventCode constants changes which number
     * a method is bound to.
     */
    public boolean addListenerEvent(EventCode code, String functionName) {
        return this.addListenerEvent(code.ordinal(), functionName);
    }

    /**
     * Compares by identity, the same test addListenerEvent uses to skip duplicates.
     */
    public boolean hasEventListener(int code, EventTarget listener) {
        if (eventListenerMap.containsKey(code)) {
            List list = (List) eventListenerMap.get(code);
            for (Iterator i = list.iterator(); i.hasNext();) {
                EventTarget lsr = (EventTarget) i.next();
                if (lsr == listener) {
                    return true;
                }
            }
        }
        return false;
    }

}
