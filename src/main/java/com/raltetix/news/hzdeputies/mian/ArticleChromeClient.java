/*
 * Chrome client for a WebViewFragment's web view; the title callback only hands off to the base
 * class, and the stored fragment is not read here.
 */
package com.raltetix.news.hzdeputies.mian;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ArticleChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    ArticleChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
