/*
 * Shows each page title that the web view reports in the activity's title bar, and uses it as the
 * share title when none is set yet.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class DefaultWebChromeClient extends WebChromeClient{
  final DefaultWeb web;
  DefaultWebChromeClient(DefaultWeb web)
  {
    this.web = web;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    web.titleText.setText(title);
    if (null == web.shareTitle || web.shareTitle.length() == 0) {
      web.shareTitle = title;
    }
  }
}
