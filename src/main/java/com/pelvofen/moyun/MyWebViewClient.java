/*
 * Routes a MyWebView's loads and page events to one delegate. Command URLs go to the delegate and
 * never load, and other URLs load normally. A failed load swaps in the bundled error page, which
 * sets the view's error flag when it finishes.
 */
package com.pelvofen.moyun;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Turns "titlebar:" and "application:" URLs into delegate calls instead of loads, and reports
 * page events to the delegate.
 */
public class MyWebViewClient<T extends MyWebViewDelegate> extends WebViewClient {

	/**
	 * Has no extension, so the startsWith test matches error.htm, loaded below, and any other
	 * asset whose name starts with error.
	 */
	static final String ERROR_PAGE = "file:///android_asset/error";

	T mDelegate;

	public MyWebViewClient(T delegate) {
		mDelegate = delegate;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.startsWith("titlebar:")) {
			mDelegate.onTitlebar(url);
			// Returning true keeps the WebView from loading the command URL itself.
			return true;
		} else if(url.startsWith("application:")) {
			mDelegate.onApplicationAction(url);
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		mDelegate.onPageStarted(url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The error flag makes MyWebView's back step skip the failed entry.
		((MyWebView) view).setReceivedError(url.startsWith(ERROR_PAGE));
		mDelegate.onPageFinished(url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		view.loadUrl(ERROR_PAGE + ".htm");
		mDelegate.onReceivedError(failingUrl);
	}
}
