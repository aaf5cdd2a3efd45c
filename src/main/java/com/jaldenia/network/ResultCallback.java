package com.jaldenia.network;

import com.jaldenia.Error.ErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ProgressData, and ProgressError raised inside parseResponse, run on the worker thread.
 * ProgressUI, and ProgressError sent through the handler, run on the main looper.
 */
public interface ResultCallback {
    public void ProgressUI();
    public void ProgressData(JSONObject object, JSONArray array);
    public void ProgressError(ErrorCode code);
}
