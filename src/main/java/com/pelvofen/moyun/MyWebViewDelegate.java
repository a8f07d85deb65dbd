/*
 * Callbacks a host implements to hear title bar and application actions and page start, finish and
 * error by URL.
 */
package com.pelvofen.moyun;

public interface MyWebViewDelegate {
	public void onTitlebar(String action);
	public void  onApplicationAction (String action);
	public void onPageStarted(String url);
	public void onPageFinished(String url);
	public void onReceivedError (String url);
}
