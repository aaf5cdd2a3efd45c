/*
 * Shows one fixed web page in this screen's WebView and keeps every link the page follows inside
 * that same view. onInitUI finds the view, starts the load and installs a client that reroutes
 * navigation; the other lifecycle hooks are empty.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

@InjectView(R.layout.app_webview)
public class AppActivity extends BaseControl {


	private LinearLayout btnApp=null;
	private WebView webView=null;
	private String mUrl = "http://api.healthportal.example/appWeb/app.html";
	
	@Override
	protected void onInitUI() {
		webView = (WebView) findViewById(R.id.discover_webview);
		webView.loadUrl(mUrl);
		 //设置不用系统浏览器打开,直接显示在当前Webview  
		webView.setWebViewClient(new WebViewClient() { 
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		         // Loading the new address into the same view and returning true tells WebView the
		         // navigation was handled here, so no outside browser is launched.
		         view.loadUrl(url);  
		         return true; 
		    } 
		});
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	public void refreshUI() {
	}

	@Override
	protected void onRequest() {

	}


}
