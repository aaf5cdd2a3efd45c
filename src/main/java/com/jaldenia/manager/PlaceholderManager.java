/*
 * Empty package-private class with no fields or methods.
 */
package com.jaldenia.manager;

class PlaceholderManager {
}
