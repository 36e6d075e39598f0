/*
 * Link handler for the commented news web view that never loads a link in place: every URL opens
 * in a separate web screen started from the chrome client's activity, and returning true stops the
 * original view.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class NewsWebViewClient extends WebViewClient {
	NewsWebViewClient(WebNewsHasCommentActivity.NewsChromeClient newsChromeClient) {
		this.chromeClient = newsChromeClient;
	}

	final WebNewsHasCommentActivity.NewsChromeClient chromeClient;

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent = new Intent(chromeClient.activity, DefaultWeb.class);
		intent.putExtra("INTENT_LINK_URL", url);
		chromeClient.activity.startActivity(intent);

		return true;
	}
}
