/*
 * Builds HTTP requests from URLs, objects, arrays and maps, and hands each one to a new URLLoader
 * that runs on the shared ThreadPool. The static get and post shortcuts go through the singleton
 * to the send methods. Those methods turn their arguments into BasicNameValuePair lists, configure
 * the loader and submit it. Most prefix ServerUrls.API_BASE_URL, but sendNamedGet and the
 * six-argument sendNamedPost take the base URL from the caller. Results never come back as return
 * values: the boolean is true once the loader is queued, and data and errors arrive later through
 * the ResultCallback. Overloads without a loading state use TOAST.
 */
package com.jaldenia.network;

import com.jaldenia.Config.ServerUrls;
import com.jaldenia.manager.ThreadPool;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class HttpRequester {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking and every static
     * shortcut shares this one object.
     */
    private static HttpRequester instance = new HttpRequester();
    private List pendingRequests = new ArrayList();

    private HttpRequester() {
    }

    public static HttpRequester getInstance() {
        return instance;
    }

    // 用replaces中的值依次替换url中的{0}、{1}...占位符
    private String formatUrl(String url, String[] replaces) {
        String newUrl = url;

        if (replaces != null) {
            // Indices run from last to first, and String.replace substitutes literally. So a value
            // inserted for {1} that itself contains {0} is replaced again by the later {0} pass.
            // Example: url a/{0}/{1} with replaces [x, y] gives a/x/y. A null array leaves the url
            // unchanged, while a null element makes replace throw NullPointerException.
            for (int i = replaces.length - 1; i >= 0; i--) {
                newUrl = newUrl.replace("{" + i + "}", replaces[i]);
            }
        }

        return newUrl;
    }

    public static boolean get(String url,ResultCallback callback) {
        return HttpRequester.getInstance().sendGet(url,callback);

    }

    public static boolean get(String url,ResultCallback callback,URLLoadingState loadingState) {
        return HttpRequester.getInstance().sendGet(url,callback,loadingState);

    }

    public static boolean post(String url, Object parameter,ResultCallback callback) {
        return HttpRequester.getInstance().sendPost(url,parameter,callback);
    }

    public static boolean post(String url, Map parameter,ResultCallback callback){
        return HttpRequester.getInstance().sendPost(url,parameter,callback);
    }

    public static boolean post(String url, Map parameter,ResultCallback callback,URLLoadingState loadingState){
        return HttpRequester.getInstance().sendPost(url,parameter,callback,loadingState);
    }

    public static boolean get(String url, String[] replaces,ResultCallback callback) {
        return HttpRequester.getInstance().sendGet(url, replaces,callback);
    }

    public static boolean get(String url, String[] replaces,ResultCallback callback,URLLoadingState loadingState) {
        return HttpRequester.getInstance().sendGet(url, replaces,callback,loadingState);
    }

    public List toParams(Object obj) {
        List params = new ArrayList();
        // getFields returns only public fields, inherited ones included, so non-public fields of
        // obj are not sent; a null field value becomes the text null through String.valueOf.
        Field[] fields = obj.getClass().getFields();

        try {
            for (Field f : fields) {
                params.add(new BasicNameValuePair(f.getName(), String.valueOf(f.get(obj))));
            }
        } catch (IllegalAccessException e) {
            // An access failure stops the loop, but the pairs added before it are still returned.
            e.printStackTrace();
        }

        return params;
    }

    public List toParams(String name, Object obj) {
        List params = new ArrayList();

        // An array sends every element under the same name; for example, name ids with int[]{3, 5}
        // gives ids=3 and ids=5, because Array.get boxes primitive elements.
        if (obj.getClass().isArray()) {
            for (int i = 0, length = Array.getLength(obj); i < length; i++) {
                params.add(new BasicNameValuePair(name, String.valueOf(Array.get(obj, i))));
            }
        } else {
            // Any other object falls back to its public fields, and the name argument is not used.
            Field[] fs = obj.getClass().getFields();

            try {
                for (Field f : fs) {
                    params.add(new BasicNameValuePair(f.getName(), String.valueOf(f.get(obj))));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    public List toParams(Map appendix) {
        List params = new ArrayList();

        Iterator iterator = appendix.keySet().iterator();
        while (iterator.hasNext()) {
            // Pairs follow the map's key iteration order, and keys and values are cast to String,
            // so any other type throws ClassCastException.
            String k = (String) iterator.next();
            params.add(new BasicNameValuePair(k, (String) appendix.get(k)));
        }

        return params;
    }

    public boolean sendGet(String url,ResultCallback callback) {
        return this.sendGet(url,callback, URLLoadingState.TOAST);
    }

    /**
     * Get请求
     * @param callback 请求进度处理
     * @param loadingState 加载Loading的显示方式
     * @return true
     */
    public boolean sendGet(String url,ResultCallback callback,URLLoadingState loadingState){
        URLLoader loader  = new URLLoader();
        loader.configureGet(ServerUrls.API_BASE_URL+url, callback, loadingState,URLAddressType.isOtherURL);
        // execute only queues the loader, so this returns before any network work, and true says
        // nothing about the outcome.
        ThreadPool.getInstance().execute(loader);
        return true;
    }

    /**
     * Post请求，参数取自对象的公共字段
     * @param url
     * @param obj
     * @param callback
     * @return
     */
    public boolean sendPost(String url, Object obj,ResultCallback callback) {
        return this.sendPost(url,obj,callback,URLLoadingState.TOAST);
    }

    /**
     * Post请求，参数取自对象的公共字段
     * @param url
     * @param obj
     * @param callback
     * @param loadingState
     * @return
     */
    public boolean sendPost(String url, Object obj,ResultCallback callback,URLLoadingState loadingState) {
        // Field values are turned into strings here, before the loader exists, so later changes to
        // obj do not alter the request body.
        List nameValuePairs = toParams(obj);
        URLLoader loader = new URLLoader();
        loader.configurePost(ServerUrls.API_BASE_URL+url, nameValuePairs, callback, loadingState,URLAddressType.isOtherURL);
        ThreadPool.getInstance().execute(loader);
        return true;
    }
    /**
     * 以字符串作为请求体的Post请求
     * @param url
     * @param body
     * @param callback
     * @return
     */
    public boolean sendStringPost(String url,String body,ResultCallback callback){
        return this.sendStringPost(url,body,callback,URLLoadingState.TOAST);
    }

    public boolean sendStringPost(String url,String body,ResultCallback callback,URLLoadingState loadingState){
        URLLoader loader = new URLLoader();
        // Sends body as the raw request entity rather than as name-value pairs.
        loader.configureStringPost(ServerUrls.API_BASE_URL+url,body,callback,loadingState,URLAddressType.isOtherURL);
        ThreadPool.getInstance().execute(loader);
        return true;
    }


    /**
     * Post请求，数组的每个元素都以name为参数名提交
     * @param baseUrl
     * @param name
     * @param obj
     * @param callback
     * @return
     */
    public boolean sendNamedPost(String baseUrl, String name, Object obj,ResultCallback callback) {
        return this.sendNamedPost(baseUrl, name, obj, callback, URLLoadingState.TOAST);
    }

    /**
     * Post请求，数组的每个元素都以name为参数名提交
     * @param baseUrl
     * @param name
     * @param obj
     * @param callback
     * @return
     */
    public boolean sendNamedPost(String baseUrl, String name, Object obj,ResultCallback callback,URLLoadingState loadingState) {
        List nameValuePairs = toParams(name, obj);
        URLLoader loader = new URLLoader();
        loader.configurePost(ServerUrls.API_BASE_URL+baseUrl, nameValuePairs, callback, loadingState,URLAddressType.isOtherURL);
        ThreadPool.getInstance().execute(loader);
        return true;
    }

    public boolean sendNamedPost(String baseUrl, String name, Map obj, ResultCallback callback) {
        // Delegates to the Map form of sendPost with TOAST, so the map's entries become form pairs
        // under API_BASE_URL.
        return this.sendPost(baseUrl, obj, callback, URLLoadingState.TOAST);
    }

    public boolean sendNamedPost(String baseUrl, String apiName, Map obj, ResultCallback callback,URLLoadingState loadingState,URLAddressType addressType) {
        List params = toParams(obj);
        URLLoader loader = new URLLoader();
        // baseUrl and apiName are joined as they are, without API_BASE_URL, and the caller's
        // addressType decides how parseResponse reads the reply.
        loader.configurePost(baseUrl+apiName, params, callback, loadingState,addressType);
        ThreadPool.getInstance().execute(loader);
        return true;
    }

    /**
     * Get请求
     * @param baseUrl
     * @param rawUrl
     * @param replaces
     * @param callback
     * @param loadingState
     * @param addressType
     * @return
     */
    public boolean sendNamedGet(String baseUrl,String rawUrl,String[] replaces,ResultCallback callback,URLAddressType addressType,URLLoadingState loadingState){
        URLLoader loader = new URLLoader();
        // formatUrl fills only rawUrl, so placeholders inside baseUrl stay untouched.
        loader.configureGet(baseUrl+formatUrl(rawUrl, replaces), callback, loadingState,addressType);
        ThreadPool.getInstance().execute(loader);
        return true;
    }



    public boolean sendPost(String url, Map appendix,ResultCallback callback) {
        return this.sendPost(url, appendix,  callback, URLLoadingState.TOAST);
    }

    public boolean sendPost(String url, Map appendix,ResultCallback callback,URLLoadingState loadingState) {
        List nameValuePairs = toParams(appendix);
        URLLoader loader = new URLLoader();
        loader.configurePost(ServerUrls.API_BASE_URL+url, nameValuePairs,  callback, loadingState,URLAddressType.isOtherURL);
        ThreadPool.getInstance().execute(loader);
       return true;
    }

    /**
     *
     * @param url
     * @param replaces
     * @param callback
     * @return
     */
    public boolean sendGet(String url, String[] replaces,ResultCallback callback) {
        return this.sendGet(url, replaces,callback, URLLoadingState.TOAST);
    }

    public boolean sendGet(String url, String[] replaces,ResultCallback callback,URLLoadingState loadingState) {
        URLLoader loader = new URLLoader();
        // Placeholders are filled before API_BASE_URL is prepended, so only the relative url is
        // formatted.
        loader.configureGet(ServerUrls.API_BASE_URL+formatUrl(url, replaces), callback, loadingState,URLAddressType.isOtherURL);
        ThreadPool.getInstance().execute(loader);
        return true;
    }




}
