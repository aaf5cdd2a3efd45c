/*
 * Picks the response parsing branch in URLLoader; HttpRequester defaults to isOtherURL.
 */
package com.jaldenia.network;

public enum URLAddressType {
    isOtherURL, //默认其他地址
    isHealthURL, //默认健康仓库地址
}
