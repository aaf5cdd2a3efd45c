/*
 * Annotation-driven injection over an object's class hierarchy. inject and InjectEvent walk from
 * the runtime class up through its superclasses, stopping at Object or at BaseControl,
 * BasePresenter, BaseVO or their supertypes, and run per-class steps on each level they visit. For
 * an Activity, each level's type-level @InjectView sets the content view, and annotated fields
 * receive views or new fragments. For an EventTarget, class and method @InjectEvent annotations
 * register listeners. getFragmentView uses the same walk to inflate a fragment's layout, and the
 * static entry points share one instance reached through GetInstance.
 */
package com.jaldenia.Reflect;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.data.BasePresenter;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.VO.BaseVO;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventTarget;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil
{
    /**
     * 单例模式让该类只能有一个实例
     */
    private ReflectUtil() {
        _instance = this;
    }
    private static ReflectUtil _instance = null;
    /**
     * The first call builds the instance and the constructor stores it, so later calls return that
     * same object.
     */
    public static ReflectUtil GetInstance() {
        if (_instance != null) return _instance;
        return new ReflectUtil();
    }

    /**
     * 注解事件
     * @param obj

     */
    public static void InjectEvent(Object obj)
    {
        Class<?> proxy = null;
        do
        {
            if (proxy == null) proxy = obj.getClass();
            else               proxy = proxy.getSuperclass();
            if (proxy == null) break;
            // Object passes this test because Class is a subclass of Object, so the walk ends
            // before scanning Object.
            if (proxy.isAssignableFrom(Class.class)) break;
            if (proxy.isPrimitive())                 break;
            // This is true for BaseControl itself and its supertypes, so those framework classes
            // are not scanned. For example, with Foo extends BaseControl, only Foo is visited.
            if (proxy.isAssignableFrom(BaseControl.class))  break;
            if (proxy.isAssignableFrom(BasePresenter.class)) break;
            if (proxy.isAssignableFrom(BaseVO.class))     break;
            // Each level is handled separately because getDeclaredMethods in the per-class step
            // sees only that level's own methods.
            GetInstance().InjectEvent(obj,proxy);

        } while (true);
    }

    private void InjectEvent(Object obj,Class<?> proxy) {
        // The test uses the visited class, not obj, so a superclass that does not itself implement
        // EventTarget has its annotations skipped even when a subclass implements it.
        if (EventTarget.class.isAssignableFrom(proxy)==false) return;
        EventTarget target= (EventTarget)obj;
        if (proxy.isAnnotationPresent(InjectEvent.class)) {
            try {
                InjectEvent event = proxy.getAnnotation(InjectEvent.class);
                // A failure while registering the class-level code is swallowed, so the method
                // scan below still runs.
                target.addListenerEvent(event.value());
            } catch (Exception e) {
            }
        }
        Method[] methods = proxy.getDeclaredMethods();
        try {
            for (Method i : methods)
            {
                if (!i.isAnnotationPresent(InjectEvent.class)) continue;
                InjectEvent event = i.getAnnotation(InjectEvent.class);
                Class<?>[] paras = i.getParameterTypes();
                // A handler needs exactly one CodedEvent parameter; any other parameter type,
                // primitive ones included, raises InjectMethodException.
                if (paras==null || 1!=paras.length  || false==CodedEvent.class.isAssignableFrom(paras[0]) ) {
                    throw new InjectMethodException();
                }
                // Handlers are keyed by the EventCode ordinal and the method name, so reordering
                // the EventCode constants changes the registered codes.
                target.addListenerEvent(event.value().ordinal(),i.getName());
           }
        } catch (InjectMethodException e) {
            // A bad handler signature propagates to the caller, and handlers registered earlier in
            // this loop stay registered. Any other failure is only logged.
            throw e;
        } catch (Exception e)
        {
            Log.i("错误",e.getMessage());
        }
    }

    /**
     * 向Class中装入View
     * @param obj 对象
     * @param proxy 对象的类结构
     */
    private void InjectView(Object obj,Class<?> proxy)
    {

        // obj must be an Activity. The walk runs subclass first, so the layout of the nearest
        // annotated class is kept.
        Activity activity =(Activity)obj;
        Field[] fields = proxy.getDeclaredFields();
        boolean layoutSet = false;
        // The loop checks every class between the runtime class and proxy, so proxy must be obj's
        // class or one of its ancestors. For example, with Main extends Base and both annotated,
        // visiting Base finds Main's annotation, so Base's layout is not applied over Main's.
        for (Class<?> c = obj.getClass(); c != proxy; c = c.getSuperclass()) {
            if (c.isAnnotationPresent(InjectView.class)) layoutSet = true;
        }
        if (!layoutSet && proxy.isAnnotationPresent(InjectView.class)) {
            InjectView view = proxy.getAnnotation(InjectView.class);
            // The layout is set before the field loop so that findViewById below searches this
            // layout.
            activity.setContentView(view.value());
        }
        try {
            for (Field i : fields)
            {
                // A field with @InjectView but a non-View type falls through to the fragment check
                // and is otherwise ignored.
                if (i.isAnnotationPresent(InjectView.class) && View.class.isAssignableFrom(i.getType()))
                {
                    InjectView view = i.getAnnotation(InjectView.class);
                    i.setAccessible(true);
                    i.set(obj,activity.findViewById(view.value()));
                    continue;
                }
               if (i.isAnnotationPresent(InjectFragment.class) && BaseFragment.class.isAssignableFrom(i.getType())){
                    try {
                        InjectFragment fViewId = i.getAnnotation(InjectFragment.class);
                        i.setAccessible(true);
                        // This uses the fragment type's no-arg constructor. The cast below needs
                        // obj to be a BaseControl; otherwise a ClassCastException escapes this
                        // method.
                        i.set(obj, i.getType().newInstance());
                        ((BaseControl) obj).addFragmentMap(fViewId.value(),(BaseFragment)i.get(obj));
                    }catch (InstantiationException e){
                        // A fragment that cannot be instantiated is skipped, and the remaining
                        // fields are still processed.
                        e.printStackTrace();
                    }
                    continue;
                }
            }
        } catch (IllegalAccessException e)
        {
            // An access failure stops injection of this level's remaining fields, but the walk in
            // inject still moves on to the superclass.
            e.printStackTrace();
        }

    }

    public static View getFragmentView(BaseFragment obj, LayoutInflater inflater, ViewGroup container){


        View view = null;
        Class<?> proxy = null;
        do {
            if (proxy == null) proxy = obj.getClass();
            else proxy = proxy.getSuperclass();
            if (proxy == null) break;
            if (proxy.isAssignableFrom(Class.class)) break;
            if (proxy.isPrimitive()) break;
            if (proxy.isAssignableFrom(BaseControl.class)) break;
            if (proxy.isAssignableFrom(BasePresenter.class)) break;
            if (proxy.isAssignableFrom(BaseVO.class)) break;
            if (proxy.isAssignableFrom(BaseFragment.class)) break;
            if (proxy.isAssignableFrom(BaseFragment.class)) break;

            if(proxy.isAnnotationPresent(InjectView.class)){
                InjectView fView = proxy.getAnnotation(InjectView.class);
                // With attachToRoot false, container only supplies layout parameters, and the view
                // is not added to it here.
                view = inflater.inflate(fView.value(),container,false);
                break;
             }
        }while (true);

        return view;

    }

    /**
     * 注解View
     * @param obj
     */
    public static void inject(Object obj)
    {
        Class<?> proxy = null;
        do
        {
            if (proxy == null) proxy = obj.getClass();
            else               proxy = proxy.getSuperclass();
            if (proxy == null) break;
            if (proxy.isAssignableFrom(Class.class)) break;
            if (proxy.isPrimitive())                 break;
            if (proxy.isAssignableFrom(BaseControl.class))  break;
            if (proxy.isAssignableFrom(BasePresenter.class)) break;
            if (proxy.isAssignableFrom(BaseVO.class))     break;
            // Views and fragments are injected only for Activity objects, while event registration
            // runs for every visited level.
            if(Activity.class.isAssignableFrom(obj.getClass())){
                GetInstance().InjectView(obj,proxy);
            }
            // At each level, views are injected before events are registered.
            GetInstance().InjectEvent(obj,proxy);

        } while (true);
    }

}
