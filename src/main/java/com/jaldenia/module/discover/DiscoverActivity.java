/*
 * Declares a public class with no fields, methods or behaviour.
 */
package com.jaldenia.module.discover;

public class DiscoverActivity  {
}
