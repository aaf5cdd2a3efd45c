package com.jaldenia.network;

import com.jaldenia.Error.ErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ProgressData runs on the worker thread. ProgressUI, or in its place ProgressError, runs after it
 * on the main looper.
 */
public interface ResultCallback {
    public void ProgressUI();
    public void ProgressData(JSONObject object, JSONArray array);
    public void ProgressError(ErrorCode code);
}
