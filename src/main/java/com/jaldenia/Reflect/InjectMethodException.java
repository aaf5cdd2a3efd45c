/*
 * Unchecked exception that ReflectUtil throws when an @InjectEvent method lacks a single
 * CodedEvent parameter.
 */
package com.jaldenia.Reflect;

public class InjectMethodException extends RuntimeException {
}
