/*
 * Unchecked exception type with no fields, message or constructors of its own.
 */
package com.jaldenia.Reflect;

public class InjectFieldException extends RuntimeException {
}
