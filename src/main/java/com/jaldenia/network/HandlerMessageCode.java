/*
 * Marks a request's start and end, sent as ordinals in handler bundles.
 */
package com.jaldenia.network;

enum HandlerMessageCode {
    StartLoader,
    EndLoader
}
