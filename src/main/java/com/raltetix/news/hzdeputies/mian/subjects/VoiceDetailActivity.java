/*
 * Shows one voice entry's web page with the user's session token attached, under a title bar with
 * back and comment controls. The URL, title and type value come from the launching intent.
 * initViews configures the web view, appends the token and hands the final URL to both the loader
 * and the page client.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DetailWebViewClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class VoiceDetailActivity extends BaseActivity {

    private ImageButton backButton;
    private WebView webView;
    private LinearLayout commentLayout;

    private String url;
    private String title;
    int typeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_detail);
        ImmersionBar.with(this)
                .statusBarView(R.id.top_view)
                .statusBarDarkFont(true,0.2f)
                .init();
        // LOAD_URL must be present, because the URL is checked with contains below.
        url = getIntent().getStringExtra("LOAD_URL");
        title = getIntent().getStringExtra("TITLE");
        // If the extra is missing, the type value defaults to 22, the same default the submit form
        // uses.
        typeValue = getIntent().getIntExtra("TYPEVALUE", 22);
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_detail);
        backButton.setOnClickListener(new VoiceDetailCloseListener(this));
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText(title);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        commentLayout.setOnClickListener(new VoiceDetailCommentClickListener(this));
        webView = (WebView) findViewById(R.id.webview);

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setAppCacheEnabled(false);
        // A fixed suffix is appended to the helper's formatted user agent string.
        settings
                .setUserAgentString(DeviceUtils.formatUserAgent(settings
                        .getUserAgentString()) + "ImageSwitcher");
        // The token goes in as a query parameter: "page" becomes "page?Token=t", and "page?id=5"
        // becomes "page?id=5&Token=t".
        if(url.contains("?")){
            url = url + "&Token=" + UserSession.getInstance().getToken();
        }else {
            url = url + "?Token=" + UserSession.getInstance().getToken();
        }
        webView.loadUrl(url);
        // The client receives the URL with the token already added.
        webView.setWebViewClient(new DetailWebViewClient(this, url));
    }

}
