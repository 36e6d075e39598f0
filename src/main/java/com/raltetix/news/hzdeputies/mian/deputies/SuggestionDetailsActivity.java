/*
 * Shows a web page in a full-featured WebView under a title bar, both taken from the launching
 * intent. The page URL gets the session token appended as a query parameter before loading, and
 * the web view is set up with JavaScript, DOM storage, zoom and a wide viewport. The back button
 * closes the screen through BackClickListener.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DetailWebViewClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SuggestionDetailsActivity extends BaseActivity {
    private ImageButton backButton;
    private WebView webView;
    private String linkUrl;
    private String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_suggestion_detail);

        ImmersionBar
                .with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // "INTENT_LINK_URL" must be present, because it is read with contains() further down.
        linkUrl = getIntent().getStringExtra("INTENT_LINK_URL");
        pageTitle = getIntent().getStringExtra("TITLE");
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_detail);
        backButton.setOnClickListener(new BackClickListener(this));

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(pageTitle);
        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSetting = webView.getSettings();
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSetting.setAppCacheEnabled(false);
        // The formatted default user agent gets "ImageSwitcher" appended, so pages can see this
        // suffix in requests.
        String userAgent = webSetting.getUserAgentString();
        webSetting.setUserAgentString(
                DeviceUtils.formatUserAgent(userAgent) + "ImageSwitcher");
// A URL that already has a query gets "&Token=..." appended, otherwise "?Token=..." starts one;
// e.g. "page?id=5" becomes "page?id=5&Token=" plus the token, and "page" becomes "page?Token="
// plus the token.
if(linkUrl.contains("?")){
    linkUrl += "&Token="+ UserSession.getInstance().getToken();
}else{
    linkUrl += "?Token="+ UserSession.getInstance().getToken();
}

        webView.loadUrl(linkUrl);
        // The client gets the URL that already carries the token, the same one just passed to
        // loadUrl.
        webView.setWebViewClient(new DetailWebViewClient(this, linkUrl));

    }


}
