/*
 * Shows one article as generated HTML in a WebView and toggles an empty or error layout while the
 * page loads. onRequest dispatches a RequestEvent for the article path built from mIntentID, and
 * onReload repeats it. loadData runs on the ActicleLoadDataUI event, takes the article for
 * mIntentID from ArticleManager, wraps it with CommonUtil.buildDoctorHtml and loads the result. A
 * WebViewClient posts codes to handler, which shows or hides emptyLayout.
 */
package com.jaldenia.module.ui;

import air.com.jaldenia.JaldeNia.R;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.data.ArticleManager;

import com.jaldenia.Control.BaseControl;
import com.jaldenia.Reflect.InjectEvent;
import com.jaldenia.Reflect.InjectView;
import com.jaldenia.VO.S_ArticleData;
import com.jaldenia.event.CodedEvent;
import com.jaldenia.event.EventCode;
import com.jaldenia.event.RequestEvent;
import com.jaldenia.network.URLLoadingState;
import com.jaldenia.utility.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@InjectView(R.layout.fragment_layout3)
public class MainWebLoadDataActivity extends BaseControl {
	
	/**
	 * 标题
	 */
	@InjectView(R.id.title)
	private TextView title;
	
	@InjectView(R.id.ask_webview)
	private WebView mWebView;
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Codes: 0 at page start shows emptyLayout with error type 2, 1 on a load error shows
			// it with type 1, and 2 when the page finishes hides it; other codes are ignored.
			switch (msg.what) {
			case 0:
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(2);
				break;
			case 1:
				emptyLayout.setVisibility(View.VISIBLE);
				emptyLayout.setErrorType(1);
				break;
			case 2:	
				emptyLayout.setVisibility(View.GONE);
				break;
			}
		}
	};

	private List list = new ArrayList();
	private String loadData = "";

	@InjectEvent(EventCode.ActicleLoadDataUI)
	public void loadData(CodedEvent e) {
		list = ArticleManager.getInstance().getArticleList();
		String content = "";
		String Title = "";
		String PublishDate = "";
		// Each check guards the next lookup: a null or empty list, a null first element, or no
		// entry for mIntentID in that first map leaves the WebView untouched.
		if (list != null && list.size() > 0 && list.get(0) != null && ((Map) list.get(0)).get(mIntentID) != null) {
				Map map = (Map) list.get(0);
				S_ArticleData artical_data = (S_ArticleData) map.get(mIntentID);
				Title = artical_data.Title;
				PublishDate = artical_data.PublishDate;
				// A blank Content is replaced by a placeholder sentence that names the title, so
				// the generated page still has a body.
				content = CommonUtil.isBlank(artical_data.Content) ? "暂无   "
						+ Title + "   的相关内容" : artical_data.Content;
				loadData = CommonUtil.buildDoctorHtml(Title, PublishDate,
						content);
				try {
					mWebView.loadDataWithBaseURL("", loadData, "text/html",
							"UTF-8", "");
				} catch (Exception e1) {
				}

				mWebView.setWebViewClient(new WebViewClient() {
					// Starts false for each new client; once onReceivedError sets it, later start
					// and finish callbacks post nothing, so the error view is not replaced by the
					// loading or hidden state.
					boolean errorOccurred = false;

					@Override
					public void onPageFinished(WebView view, String url) {
						if (!errorOccurred) {
							Message message = handler.obtainMessage();
							message.what = 2;
							handler.sendMessage(message);
							super.onPageFinished(view, url);
						}
					}

					@Override
					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {
						if (!errorOccurred) {
							Message message = handler.obtainMessage();
							message.what = 0;
							handler.sendMessage(message);
							super.onPageStarted(view, url, favicon);
						}
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						// The failed page is stopped and cleared before code 1 is posted, so the
						// error layout is shown over an emptied view.
						view.stopLoading();
						view.clearView();
						Message message = handler.obtainMessage();
						message.what = 1;
						handler.sendMessage(message);
						errorOccurred = true;
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						// Loading the address here and returning true keeps link navigation inside
						// this WebView.
						view.loadUrl(url);
						return true;
					}

				});
			}

	}

	@Override
	protected void onInitUI() {
		setTitle(ArticleManager.getInstance().getPageTitle());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setSupportMultipleWindows(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条样式
		
		mWebView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so WebView's own long-press handling
				// does not run.
				return true;
			}
		});
	}

	@Override
	protected void onInitEvent() {
	}

	@Override
	public void onReload() {
		super.onReload();
		// After the base class handles the reload, the same article request is dispatched again.
		onRequest();
	}

	@Override
	public void refreshUI() {
	}

	@Override
	protected void onRequest() {
		// The {0} in the path template pairs with the single array element, the string form of
		// mIntentID.
		DispatchEvent(new RequestEvent(EventCode.ActicleLoadData,
				"/cms/article/{0}", new String[] { "" + mIntentID },
				URLLoadingState.FULL_LOADING));
	}

}
