/*
 * Runtime annotation holding an int resource id: on a type it names a layout, and on a View field
 * it names a view.
 */
package com.jaldenia.Reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.TYPE})
public @interface InjectView {
     int value();
}
