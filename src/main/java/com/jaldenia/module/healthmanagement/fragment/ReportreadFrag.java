/*
 * Shows reservation information as HTML text and fetches it at most once between stops. Visibility
 * changes and reloads go through onVisible, which dispatches a HealthReservation request only
 * while pageLoaded is 0. The HealthReservationUI event reads the reservation from the shared
 * HealthDataStore and renders its reservation_information field. The handler sets pageLoaded to 1
 * when a reservation is present, and onStop resets it to 0, so each visit after a stop requests
 * again.
 */
package com.jaldenia.module.healthmanagement.fragment;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.data.HealthDataStore;

import com.jaldenia.Control.BaseFragment;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_Reservation;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;

@InjectView(R.layout.health_report_read_frag)
public class ReportreadFrag extends BaseFragment {

    private WebView webView;
    private TextView tv_showHtml;
    private S_Reservation s_reservation;

    @Override
    protected void onInitEvent() {
    }

    @Override
    protected void onInitUI(View view) {
        webView = (WebView) view.findViewById(R.id.webView);
        tv_showHtml = (TextView) view.findViewById(R.id.tv_showHtml);
    }

    @Override
    protected void onRequest() {
    }

    /**
     * Acts as a loaded flag with values 0 and 1. onVisible reads it, and only the event handler
     * and onStop write it.
     */
    int pageLoaded = 0;

    private void Load(URLLoadingState urlLoadingState) {
        // Only dispatches the request; rendering happens later in the HealthReservationUI handler.
        DispatchEvent(new RequestEvent(EventCode.HealthReservation, urlLoadingState));
    }

    private void initWebView(String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // 在网页加载完成后隐藏进度条和菊花转
                hideLoading(4);
                pageLoaded = 1;
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 显示菊花转进度条
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

        });
    }

    @Override
    public void onReload() {
        super.onReload();
        // Calling onVisible here means a reload requests data only if nothing has been rendered
        // since the last stop.
        onVisible();
    }

    private void onVisible() {
        if (pageLoaded == 0) {
            Load(URLLoadingState.FULL_LOADING);
        }
    }

    private void onInvisible() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting to 0 forces a fresh request on the next visibility change or reload.
        pageLoaded = 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    /**
     * 预约详情
     *
     * @param codedEvent 事件
     */
    @InjectEvent(EventCode.HealthReservationUI)
    public void HealthReservationTo(CodedEvent codedEvent) {
        s_reservation = HealthDataStore.getInstance().getReservation();
        // When the store returns null, the flag is left at 0, so the request is retried the next
        // time the fragment becomes visible.
        if (s_reservation != null) {
            pageLoaded = 1;
            tv_showHtml.setText(Html.fromHtml(s_reservation.reservation_information));
        }
    }


}
