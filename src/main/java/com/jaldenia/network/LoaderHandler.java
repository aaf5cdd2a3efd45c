/*
 * Runs on the main looper and turns a loader's StartLoader and EndLoader messages into
 * loading-indicator changes on the current BaseControl activity and its shown fragment. It then
 * calls the request's ProgressUI or ProgressError. The activity and fragment picked at StartLoader
 * are kept in fields, so EndLoader hides the indicators on those same screens. When the network is
 * unavailable, a message only hides the indicators and no callback is made.
 */
package com.jaldenia.network;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Error.ErrorCode;
import com.jaldenia.manager.AppManager;
import com.jaldenia.utility.AppUtils;

class LoaderHandler extends Handler {
    private RequestData request;
    /**
     * Set by StartLoader or by the offline branch; it stays null under NO_SHOW, so EndLoader then
     * hides nothing and goes straight to the callback.
     */
    private BaseControl currentControl;
    private BaseFragment currentFragment;

    public LoaderHandler(Looper looper, RequestData _request) {
        super(looper);
        request = _request;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        // code holds an ordinal, so it indexes values() and depends on the sender using the same
        // enum order.
        HandlerMessageCode code = HandlerMessageCode.values()[bundle.getInt("code")];
        // Network availability is checked when each message arrives on the main thread, not when
        // the request ran, so even a request that succeeded can end here without a callback.
        if (!AppUtils.isNetworkAvailable()) {
            Activity activity = AppManager.getAppManager().currentActivity();
            if (activity instanceof BaseControl) {
                currentControl = (BaseControl) activity;
                currentControl.hideLoading(1);
                if (currentControl.currentShow != null) {
                    currentFragment = currentControl.currentShow;
                    currentFragment.hideLoading(1);
                }
            }
        } else {
            switch (code){
                case EndLoader:
                    // data carries the ErrorCode ordinal written by URLLoader; NO_ERROR leads to
                    // ProgressUI, and any other code leads to ProgressError with that code.
                    ErrorCode myCode = ErrorCode.values()[bundle.getInt("data")];
                    switch (myCode){
                        case NO_ERROR:
                            if (currentControl != null) {
                                currentControl.hideLoading(4);
                                if (currentFragment!=null){
                                    currentFragment.hideLoading(4);
                                }
                            }
                            if (request.callback != null) {
                                request.callback.ProgressUI();
                            }
                            break;
                        default:
                            if (currentControl != null) {
                                currentControl.hideLoading(1);
                                if (currentFragment!=null){
                                    currentFragment.hideLoading(1);
                                }
                            }
                            if (request.callback != null) {
                                request.callback.ProgressError(myCode);
                            }
                            break;
                    }
                    break;
                case StartLoader:
                    Activity activity = AppManager.getAppManager().currentActivity();
                    if (activity != null && activity instanceof BaseControl) {
                        if (request.loadingState != URLLoadingState.NO_SHOW) {
                            currentControl = (BaseControl) activity;
                            currentControl.showLoading();
                            if (currentControl.currentShow != null) {
                                currentFragment = currentControl.currentShow;
                                currentFragment.showLoading();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
