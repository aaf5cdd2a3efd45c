/*
 * Fragment that shows a titled web page and keeps link clicks inside its own WebView. onCreateView
 * inflates the layout, sets the title text and stores the WebView in a field; onActivityCreated
 * then loads the fixed address into it and installs a client that reroutes every navigation back
 * into the same view.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class AskActivity extends Fragment {
    private TextView title = null;
    private WebView webView = null;
    private String mUrl = "http://api.healthportal.example/change.php?redirect=圈子";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateView having already assigned webView; the fragment lifecycle calls
        // onCreateView before onActivityCreated.
        webView.loadUrl(mUrl);
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_layout3, container, false);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("圈子");
        webView = (WebView) view.findViewById(R.id.ask_webview);
        return view;

    }

}
