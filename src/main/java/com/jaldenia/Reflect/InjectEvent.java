/*
 * Runtime-visible annotation carrying an EventCode. ReflectUtil reads it on classes to register a
 * listener, and on methods that take one CodedEvent to register them as handlers.
 */
package com.jaldenia.Reflect;

import com.jaldenia.event.EventCode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.METHOD})
public @interface InjectEvent {
    EventCode value();
}
