/*
 * Holds one request's settings, timing marks and body, shared by a URLLoader and its
 * LoaderHandler.
 */
package com.jaldenia.network;

import java.util.List;

class RequestData {
    public String url;
    public URLLoaderType loaderType;
    public ResultCallback callback;
    public URLLoadingState loadingState;
    public URLAddressType addressType;

    List params;
    //添加时间
    public long createdTime;
    //开始时间
    public long startTime;
    //结束时间
    public long finishedTime;
    //Post body需要
    public String body;
}
