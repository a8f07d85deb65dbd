/*
 * WebView that routes loadUrl through its client's override hook and, on back navigation, skips an
 * extra history entry after an error or when the previous page is a bundled js asset. The error
 * flag is set from outside and changes how canGoBack and goBack count steps. setWebViewClient must
 * be called before loadUrl.
 */
package com.pelvofen.moyun;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class MyWebView extends WebView {
	
	private boolean mReceivedError;
	
	List<Boolean> flags = new ArrayList<Boolean>();

	/**
	 * Kept so loadUrl can consult the same client the view uses.
	 */
	private WebViewClient mWebViewClient;

	public MyWebView(Context context) {
		super(context);
	}
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setWebViewClient(WebViewClient wvc) {
		mWebViewClient = wvc;
		super.setWebViewClient(wvc);
	}

	@Override
	public void loadUrl(String url) {
		// Loads only when the client declines, so programmatic loads get the same interception as
		// link navigation.
		if(!mWebViewClient.shouldOverrideUrlLoading(this, url)) {
			super.loadUrl(url);
		}
	}
	
	public void setReceivedError(boolean flag) {
		mReceivedError = flag;
	}
	
	public boolean getReceivedError() {
		return mReceivedError;
	}
	
	@Override
	public boolean canGoBack() {
		if(mReceivedError) {
			// With an error recorded, back is possible only if an entry two steps back exists.
			return super.canGoBackOrForward(-2);
		} else {
			return super.canGoBack();
		}
	}
	
	
	@Override
	public void goBack() {
		WebBackForwardList webList = this.copyBackForwardList();
		int index = webList.getCurrentIndex();
		WebHistoryItem wi = webList.getItemAtIndex(index - 1);
		if(wi.getUrl().startsWith("file:///android_asset/js")) {
			this.goBackOrForward(-2);
		} else {
			if(mReceivedError) {
				this.goBackOrForward(-2);
			} else {
				super.goBack();
			}
		}
	}
}
