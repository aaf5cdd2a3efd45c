/*
 * Runtime field annotation holding an int id. ReflectUtil instantiates annotated BaseFragment
 * fields and registers each one under that id.
 */
package com.jaldenia.Reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD })
public @interface InjectFragment {
     int value();
}
