/*
 * Chrome client for the ad-detail web view that keeps a reference to its owning screen and passes
 * title events straight to the base class.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class AdtailWebChromeClient extends WebChromeClient{
	final AdtailWebView view;

	AdtailWebChromeClient(AdtailWebView webView) {
		view = webView;
	}
	@Override
	public void onReceivedTitle(WebView webView, String title) {
		super.onReceivedTitle(webView, title);
	}
	
}
