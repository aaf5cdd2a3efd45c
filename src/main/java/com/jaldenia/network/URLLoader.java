/*
 * Performs one HTTP request on a worker thread and reports its progress to the main thread. A
 * configure method fills the shared RequestData, then run stamps startTime and dispatches on
 * loaderType to the GET, form POST or string POST path. Each path posts StartLoader and executes
 * the request with a fresh DefaultHttpClient. On status 200 it reads the body and passes it to
 * parseResponse when a callback exists. It then maps failures to an ErrorCode, shuts the client
 * down and posts EndLoader with that code. ProgressData runs on the worker thread, before
 * LoaderHandler handles EndLoader.
 */
package com.jaldenia.network;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.jaldenia.Error.ErrorCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class URLLoader implements Runnable {
    private LoaderHandler handler;
    /**
     * The same object is handed to the LoaderHandler, so settings written by configure methods
     * after construction are visible to it when messages arrive.
     */
    private RequestData request = new RequestData();
    private static String logPrefix = "URLLoader ";
    private String body;

    public URLLoader() {
        super();
        // Bound to the main looper, so handler code runs on the UI thread whichever pool thread
        // runs this loader.
        handler = new LoaderHandler(Looper.getMainLooper(),request);
        request.createdTime = System.currentTimeMillis();
    }

    // Get访问
    private String doGet(String uri)  {
        Message msg = new Message();
        Bundle bundle = new Bundle();
        String ret = null;
        ErrorCode errorCode = ErrorCode.NO_ERROR;
        HttpGet httpGet = new HttpGet(uri);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        Log.i("kk","get 接口 地址:"+uri);
        try {
            bundle.clear();
            bundle.putInt("code", HandlerMessageCode.StartLoader.ordinal());
            sendStatus(bundle);
            HttpResponse response = httpClient.execute(httpGet);
            // Only status 200 counts as success; any other status, including other 2xx codes,
            // becomes IO_ERROR and the body is not read.
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity());
                if (request.callback != null) {
                    // Without a callback the body is read but not parsed, and the request still
                    // ends with NO_ERROR.
                    parseResponse(ret);
                }
            } else {
                errorCode = ErrorCode.IO_ERROR;
            }
        }catch (IOException e){
            errorCode = ErrorCode.IO_ERROR;
            e.printStackTrace();
        }catch (JSONException e){
            errorCode = ErrorCode.JSON_ERROR;
            e.printStackTrace();
        }finally {
            // Each call creates its own DefaultHttpClient, so shutting down its manager releases
            // that client's connections.
            httpClient.getConnectionManager().shutdown();
        }
        // EndLoader goes out after the finally block, with the error ordinal in data for
        // LoaderHandler to map back to an ErrorCode.
        bundle.clear();
        bundle.putInt("code", HandlerMessageCode.EndLoader.ordinal());
        bundle.putInt("data", errorCode.ordinal());
        sendStatus(bundle);

        // run ignores the returned body; results reach callers only through the callback.
        return ret;
    }

    //以字符串作为Post body的访问
    private String doStringPost(String url,String body){
        Bundle bundle = new Bundle();
        String ret = null;
        ErrorCode errorCode = ErrorCode.NO_ERROR;
        HttpPost httpPost = new HttpPost(url);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            bundle.clear();
            bundle.putInt("code", HandlerMessageCode.StartLoader.ordinal());
            sendStatus(bundle);
            // The body is UTF-8 encoded and sent exactly as given under a form-urlencoded content
            // type, so no pair encoding happens here.
            StringEntity stringEntity = new StringEntity(body,"UTF-8");
            stringEntity.setContentType("application/x-www-form-urlencoded");
            httpPost.setEntity(stringEntity);
            HttpResponse response = httpClient.execute(httpPost);
            Log.i("kk","地址："+url);
            Log.i("kk","参数："+body.toString());
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity());
                if (request.callback != null) {
                    parseResponse(ret);
                }
            } else {
                errorCode = ErrorCode.IO_ERROR;
            }
        }catch (UnsupportedEncodingException e){
            errorCode = ErrorCode.IO_ERROR;
            e.printStackTrace();
        }catch (IOException e){
            errorCode = ErrorCode.IO_ERROR;
            e.printStackTrace();
        }catch (JSONException e){
            errorCode = ErrorCode.JSON_ERROR;
            e.printStackTrace();
        }finally {
            httpClient.getConnectionManager().shutdown();
        }
        bundle.clear();
        bundle.putInt("code", HandlerMessageCode.EndLoader.ordinal());
        bundle.putInt("data", errorCode.ordinal());
        sendStatus(bundle);
        return ret;
    }

    // post访问
    private String doPost(String url, List nameValuePairs) {
        Bundle bundle = new Bundle();
        String ret = null;
        ErrorCode errorCode = ErrorCode.NO_ERROR;
        HttpPost httpPost = new HttpPost(url);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            bundle.clear();
            bundle.putInt("code", HandlerMessageCode.StartLoader.ordinal());
            sendStatus(bundle);
            Log.i("kk","地址："+url);
            Log.i("kk","参数："+nameValuePairs.toString());
            // UrlEncodedFormEntity form-encodes each pair as UTF-8; for example, key q with value
            // a b is sent as q=a+b.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                ret = EntityUtils.toString(response.getEntity());
                if (request.callback != null) {
                    parseResponse(ret);
                }
            } else {
                errorCode = ErrorCode.IO_ERROR;
            }
        }catch (UnsupportedEncodingException e){
            errorCode = ErrorCode.IO_ERROR;
            e.printStackTrace();
        }catch (IOException e){
            errorCode = ErrorCode.IO_ERROR;
            e.printStackTrace();
        }catch (JSONException e){
            errorCode = ErrorCode.JSON_ERROR;
            e.printStackTrace();
        }finally {
            httpClient.getConnectionManager().shutdown();
        }
        bundle.clear();
        bundle.putInt("code", HandlerMessageCode.EndLoader.ordinal());
        bundle.putInt("data", errorCode.ordinal());
        sendStatus(bundle);
        return ret;
    }

    /**
     * Each status gets a new Message carrying a copy of the given bundle, which the caller reuses.
     */
    private void sendStatus(Bundle bundle) {
        Message msg = new Message();
        msg.setData(new Bundle(bundle));
        handler.sendMessage(msg);
    }

    private void parseResponse(String ret) throws JSONException {
        JSONObject jsonObject;
        JSONArray jsonArray;
        // finishedTime is stamped once the body has been read and before parsing, so it excludes
        // parsing and callback time.
        request.finishedTime = System.currentTimeMillis();
        try {
            // Any exception in this block, including one thrown by ProgressData itself, is
            // rethrown as JSONException.
            if (request.addressType == URLAddressType.isOtherURL){
                // Bodies starting with { or [ are passed whole. Other bodies, such as one with
                // leading whitespace, are parsed as an object and unwrapped to their data member
                // when that member is an object or array. Example: a space followed by
                // {"data":[1,2]} yields ProgressData(null, [1,2]), while {"data":[1,2]} without
                // the space yields the whole object.
                if (ret.startsWith("{")){
                    jsonObject = new JSONObject(ret);
                    request.callback.ProgressData(jsonObject,null);
                }else if (ret.startsWith("[")){
                    jsonArray = new JSONArray(ret);
                    request.callback.ProgressData(null,jsonArray);
                }else {
                    jsonObject = new JSONObject(ret);
                    if (jsonObject.opt("data") instanceof JSONObject){
                        jsonObject = (JSONObject)jsonObject.opt("data");
                        request.callback.ProgressData(jsonObject,null);
                    }else if (jsonObject.opt("data") instanceof JSONArray){
                        jsonArray = (JSONArray)jsonObject.opt("data");
                        request.callback.ProgressData(null,jsonArray);
                    }else {
                        request.callback.ProgressData(jsonObject,null);
                    }
                }
            }else if (request.addressType == URLAddressType.isHealthURL) {
            }
        }catch (Exception e){
            // Reported by the caller as JSON_ERROR on the main looper, in place of ProgressUI.
            e.printStackTrace();
            throw new JSONException(e.toString());
        }

        // Reached only when parsing and ProgressData finish without an exception.
        Log.i("kk:","添加时间：:"+request.createdTime+"开始时间："+request.startTime+"加载完成时间:"+request.finishedTime);
    }

    /**
     * Each configure method overwrites the shared RequestData, and one of them must be called
     * before run, which switches on loaderType.
     */
    public void configureGet(String url, ResultCallback callback, URLLoadingState loadingState,URLAddressType addressType) {
        request.url = url;
        request.callback = callback;
        request.loadingState = loadingState;
        request.loaderType = URLLoaderType.GET;
        request.addressType = addressType;
    }

    public void configureStringPost(String url,String body,ResultCallback callback,URLLoadingState loadingState,URLAddressType addressType){
        request.url = url;
        request.loadingState = loadingState;
        request.callback = callback;
        request.body = body;
        request.loaderType = URLLoaderType.STRING_POST;
        request.addressType = addressType;
    }

    public void configurePost(String url, List nameValuePairs, ResultCallback callback, URLLoadingState loadingState,URLAddressType addressType) {

        request.url = url;
        request.loadingState = loadingState;
        request.callback = callback;
        // The list is stored by reference and read when run executes on the pool thread.
        request.params = nameValuePairs;
        request.loaderType = URLLoaderType.POST;
        request.addressType = addressType;
    }

    @Override
    public void run() {
        // startTime marks when a pool thread picks the loader up, so startTime minus createdTime
        // is the time spent waiting in the queue.
        request.startTime = System.currentTimeMillis();
        switch (request.loaderType){
            case GET:
                doGet(request.url);
                break;
            case POST:
                doPost(request.url,request.params);
                break;
            case STRING_POST:
                doStringPost(request.url,request.body);
                break;
        }
    }
}
