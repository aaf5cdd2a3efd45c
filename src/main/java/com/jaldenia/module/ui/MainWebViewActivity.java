/*
 * Loads the stored URL with the stored title into one WebView. onInitUI configures it, and
 * onRequest loads it. The client keeps links inside the view and ties the loading indicator to
 * page loads. onReload reloads the page, and Back walks the view's history before closing.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.data.ArticleManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectView;

/**
 * 网页服务页(预约挂号、专家预约等)。打开前调用方把网址存入 ArticleManager.setUrl，
 * 页面名称存入 setPageTitle，这里分别用 getUrl / getPageTitle 取出。
 */
@InjectView(R.layout.app_webview)
public class MainWebViewActivity extends BaseControl {

	@InjectView(R.id.discover_webview)
	private WebView webView;

	@Override
	protected void onInitEvent() {
	}

	@Override
	protected void onInitUI() {
		setTitle(ArticleManager.getInstance().getPageTitle());
		// Pages run JavaScript.
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开，不交给系统浏览器
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true tells the WebView the app has handled the link itself.
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The loading indicator shows from each page start until it finishes or fails.
				showLoading();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				hideLoading(4);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// An error ends the indicator with a different argument than a finished page.
				hideLoading(1);
			}
		});
	}

	@Override
	protected void onRequest() {
		webView.loadUrl(ArticleManager.getInstance().getUrl());
	}

	@Override
	public void onReload() {
		// Reloads the current page, which may no longer be the first URL.
		webView.reload();
	}

	@Override
	public void onBackPressed() {
		// 先在网页内后退，退到第一页再关闭
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void refreshUI() {
	}
}
