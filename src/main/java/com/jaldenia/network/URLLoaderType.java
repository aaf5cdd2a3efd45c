/*
 * Chooses which request path URLLoader.run takes: GET, form POST, or string POST.
 */
package com.jaldenia.network;

enum URLLoaderType {
    GET,
    POST,
    STRING_POST//字符串形式的Post
}
