/*
 * Base listener that ties an event-code subscription in the EventManager singleton to a method
 * chosen by name on the concrete subclass. Each constructor stores one owner (presenter, control
 * or fragment), builds an empty code-to-name map, takes the runtime class's declared methods and
 * then calls ReflectUtil.inject. addListenerEvent with a name subscribes and records that name,
 * and EventCome later invokes the recorded method by reflection. Subclasses override EventCome and
 * call super first.
 */
package com.jaldenia.event;

import app.data.BasePresenter;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.ReflectUtil;
import com.jaldenia.manager.EventManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class ControlEventListener implements EventTarget {
    private BaseControl control;
    // event code -> name of the declared method that handles it
    private Map listeners;
    /**
     * Taken from getClass() in the constructor, so it holds only the methods declared by the
     * concrete subclass itself, not inherited ones.
     */
    private Method[] declaredMethods;

    private BaseFragment fragment;

    private BasePresenter host;
    public ControlEventListener(BasePresenter host) {
        this.host = host;
        this.listeners = new TreeMap();
        this.declaredMethods = getClass().getDeclaredMethods();
        ReflectUtil.inject(this);
    }

    public ControlEventListener(BaseControl control) {
        this.control = control;
        this.listeners = new TreeMap();
        this.declaredMethods = getClass().getDeclaredMethods();
        ReflectUtil.inject(this);
    }

    public ControlEventListener(BaseFragment fragment) {
        this.fragment = fragment;
        this.listeners = new TreeMap();
        this.declaredMethods = getClass().getDeclaredMethods();
        ReflectUtil.inject(this);
    }

    /**
     * Matches on the name alone and scans the whole array, so any overload with that name passes.
     */
    private boolean hasMethod(String string) {
        boolean b = false;
        for (Method m : this.declaredMethods) {
            if (m.getName().equals(string)) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public boolean DispatchEvent(CodedEvent event) {
        return EventManager.getInstance().DispatchEvent(event);
    }

    @Override
    public void EventCome(CodedEvent event) {
        // getCode() is autoboxed to an Integer to match the keys put by addListenerEvent. For
        // example, an event whose code has ordinal 3 invokes the name stored under 3, looked up
        // with a single CodedEvent parameter. Reflection failures, including an exception thrown
        // inside that method, are printed and not rethrown.
        if (listeners.containsKey(event.getCode())) {
            try {
                getClass().getDeclaredMethod((String) listeners.get(event.getCode()), CodedEvent.class).invoke(this, event);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean RemoveEvent(int EventCode) {
        if (listeners.containsKey(EventCode)) {
            listeners.remove(EventCode);
        }
        return false;
    }

    @Override
    public boolean RemoveEvent(EventCode EventCode) {
        return RemoveEvent(EventCode.ordinal());
    }

    @Override
    public boolean RemoveEvent(EventTarget EventTarget) {
        return EventManager.getInstance().RemoveEvent(EventTarget);
    }

    public BaseControl getControl() {
        return this.control;
    }

    /**
     * Drops only the local name mapping. The listener argument is not used, and the EventManager
     * subscription stays.
     */
    public boolean removeListener(int module, EventTarget listener) {
        if (this.listeners.containsKey(module)) {
            this.listeners.remove(module);
            return true;
        }
        return false;
    }

    public boolean removeListener(EventCode event, EventTarget listener) {
        return removeListener(event.ordinal(), listener);
    }

    @Override
    public boolean addListenerEvent(int I) {
        return EventManager.getInstance().addListenerEvent(I, this);
    }

    @Override
    public boolean addListenerEvent(int I, String s) {
        // The EventManager subscription is made even when the name is unknown, so the event still
        // reaches EventCome, which then finds no mapping. Returns true only when the name was
        // recorded.
        boolean b = false;
        EventManager.getInstance().addListenerEvent(I, this);
        if (hasMethod(s)) {
            listeners.put(I, s);
            b = true;
        }
        return b;
    }

    @Override
    public boolean addListenerEvent(EventCode EventCode) {
        return addListenerEvent(EventCode.ordinal());
    }

    @Override
    public boolean addListenerEvent(EventCode EventCode, String methodName) {
        return addListenerEvent(EventCode.ordinal(), methodName);
    }


    public BaseFragment getFragment() {
        return this.fragment;
    }

    public boolean hasListener(EventCode EventCode, EventTarget listener) {
        return hasEventListener(EventCode.ordinal(), listener);
    }

    @Override
    public boolean hasEventListener(int type, EventTarget listener) {
        return EventManager.getInstance().hasEventListener(type, listener);
    }
}
