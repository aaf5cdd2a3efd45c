/*
 * Base for presenters that route coded events to their own methods by name and that send HTTP
 * requests. A subclass pairs an event code with a method name through addListenerEvent. When
 * EventManager delivers an event to EventCome, the name is looked up in eventNames and the
 * matching declared method is invoked by reflection with the event. The request overloads only
 * choose which HttpRequester send call to forward to, going by argument types.
 */
package app.data;

import com.jaldenia.Reflect.ReflectUtil;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.EventTarget;
import com.jaldenia.manager.EventManager;
import com.jaldenia.network.HttpRequester;
import com.jaldenia.network.ResultCallback;
import com.jaldenia.network.URLAddressType;
import com.jaldenia.network.URLLoadingState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

public class BasePresenter implements
        EventTarget {
    /**
     * Maps each event code to a handler method name; a later put for the same code replaces the
     * earlier name.
     */
    private Map<Integer, String> eventNames = new TreeMap<Integer, String>();

    /**
     * getDeclaredMethods on the runtime class lists only the methods the concrete subclass itself
     * declares, so handlers must be declared there and not inherited.
     */
    private Method[] methods = this.getClass().getDeclaredMethods();

    /**
     * Field initializers run before this body, so methods and eventNames already exist when inject
     * runs.
     */
    public BasePresenter() {
        // 依赖注入
        ReflectUtil.inject(this);
    }

    /**
     * Returns null when no name is mapped for the code or when no declared method has that name.
     * With overloads of one name the last one in the array wins, and getDeclaredMethods gives no
     * fixed order.
     */
    private Method findHandler(int eventCode) {
        Method method = null;
        if (eventNames.containsKey(eventCode)) {

            for (Method act : methods) {
                if (act.getName().equals(eventNames.get(eventCode))) {
                    method = act;
                }
            }
        }
        return method;
    }

    /**
     * Matches on the name only, ignoring parameter types.
     */
    private boolean hasHandler(String name) {
        boolean flag = false;

        for (Method act : methods) {
            if (act.getName().equals(name)) {
                flag = true;
            }
        }
        return flag;
    }

    private Boolean hasHandlerBoxed(String name) {
        Boolean flag = false;
        for (Method act : methods) {
            if (act.getName().equals(name)) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public boolean DispatchEvent(CodedEvent event) {
        return EventManager.getInstance().DispatchEvent(event);
    }

    @Override
    public void EventCome(CodedEvent event) {
        Method method = findHandler(event.getCode());
        if (method != null) {
            try {
                // The handler must take exactly one parameter that accepts the event; otherwise
                // invoke throws IllegalArgumentException, which neither catch handles. A handler
                // not accessible from BasePresenter, such as a private one, ends in
                // IllegalAccessException and only a printed stack trace.
                method.invoke(this, event);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean RemoveEvent(int eventCode) {
        if (eventNames.containsKey(eventCode)) {
            eventNames.remove(eventCode);
        }
        return false;
    }

    @Override
    public boolean RemoveEvent(EventCode eventCode) {
        // Enum codes become ints through ordinal, so reordering EventCode changes the int that
        // each constant stands for.
        return RemoveEvent(eventCode.ordinal());
    }

    @Override
    public boolean RemoveEvent(EventTarget target) {
        return EventManager.getInstance().RemoveEvent(target);
    }

    protected void request(String url, ResultCallback callback) {
        (HttpRequester.getInstance()).sendGet(url, callback);
    }

    protected void request(String url, ResultCallback callback, URLLoadingState stateHandler) {
        (HttpRequester.getInstance()).sendGet(url, callback, stateHandler);
    }

    /**
     * With a String second argument, Java picks the String segment overload below as the more
     * specific one, so a string goes to sendStringPost rather than sendPost.
     */
    protected void request(String url, Object param, ResultCallback resultHandler) {
        (HttpRequester.getInstance()).sendPost(url, param, resultHandler);
    }

    protected void request(String url, Object param, ResultCallback resultHandler, URLLoadingState stateHandler) {
        (HttpRequester.getInstance()).sendPost(url, param, resultHandler, stateHandler);
    }

    protected void request(String urlString, String segment, ResultCallback resultCallback) {
        (HttpRequester.getInstance()).sendStringPost(urlString, segment, resultCallback);
    }

    protected void request(String url, String segment, ResultCallback resultCallback, URLLoadingState stateHandler) {
        (HttpRequester.getInstance()).sendStringPost(url, segment, resultCallback, stateHandler);
    }

    protected void request(String url, String segment, Object param, ResultCallback resultCallback) {
        (HttpRequester.getInstance()).sendNamedPost(url, segment, param, resultCallback);
    }

    protected void request(String url, String segment, Object param, ResultCallback resultCallback, URLLoadingState loadingState) {
        (HttpRequester.getInstance()).sendNamedPost(url, segment, param, resultCallback, loadingState);
    }

    public void requestWithAddressType(String url, String segment, Map param, ResultCallback resultCallback, URLAddressType addressType, URLLoadingState loadingState) {
        (HttpRequester.getInstance()).sendNamedPost(url, segment, param, resultCallback, loadingState, addressType );
    }

    public void requestWithParams(String url,String segment, Map param, ResultCallback resultCallback, URLLoadingState loadingState) {
        (HttpRequester.getInstance()).sendNamedPost(url, segment, param, resultCallback, loadingState, URLAddressType.isOtherURL);
    }

    /**
     * Sends through sendNamedGet with isHealthURL; here the address type comes before the loading
     * state.
     */
    protected void requestWithArray(String url, String segment, String[] param, ResultCallback resultCallback, URLLoadingState loadingState) {
        (HttpRequester.getInstance()).sendNamedGet(url, segment, param, resultCallback, URLAddressType.isHealthURL, loadingState );
    }

    public void requestWithParams(String url, Map param, ResultCallback resultHandler) {
        (HttpRequester.getInstance()).sendPost(url, param, resultHandler);
    }

    public void requestWithParams(String url, Map param, ResultCallback resultHandler, URLLoadingState stateHandler) {
        (HttpRequester.getInstance()).sendPost(url, param, resultHandler, stateHandler);
    }

    protected void requestWithArray(String url, String[] params, ResultCallback resultCallback) {
        (HttpRequester.getInstance()).sendGet(url, params, resultCallback);
    }

    protected void requestWithArray(String url, String[] params, ResultCallback resultCallback, URLLoadingState loadingState) {
        (HttpRequester.getInstance()).sendGet(url, params, resultCallback, loadingState);
    }


    @Override
    public boolean addListenerEvent(int eventCode) {
        return EventManager.getInstance().addListenerEvent(
                eventCode, this);
    }

    @Override
    public boolean addListenerEvent(int eventCode, String string) {
        boolean flag = false;
        EventManager.getInstance().addListenerEvent(
                eventCode, this);
        if (hasHandler(string)) {
            eventNames.put(eventCode, string);
            flag = true;
        }
        return flag;
    }

    @Override
    public boolean addListenerEvent(EventCode eventCode) {
        return addListenerEvent(eventCode.ordinal());
    }

    @Override
    public boolean addListenerEvent(EventCode eventCode, String string) {
        return false;
    }

    @Override
    public boolean hasEventListener(int eventCode, EventTarget target) {
        return EventManager.getInstance().hasEventListener(eventCode,
                target);
    }


}
