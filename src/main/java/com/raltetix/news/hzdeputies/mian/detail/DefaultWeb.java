/*
 * Shows a link from the intent in a WebView with zoom, plugins and a download listener, after
 * adding the session token to the URL as a Token query parameter. A login started with request
 * code 101 that returns result code 0 runs syncConfig, which passes the user id, the token and the
 * device key into the page's SetConfig function. Pausing calls the page's MediaPause function
 * before the WebView itself pauses. The close button and the back key both finish the activity.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.mian.WebDownloadListener;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class DefaultWeb extends BaseActivity {

    private WebView webView;
    String contentType;
    TextView titleText;
    String originalUrl;
    ArrayList<String> imageUrls = new ArrayList<String>();
    String shareTitle, shareDescription, shareImageUrl;
    private ImageButton backButton;
    private String url;

    private long lastClickTime = 0;
    String tokenParam = "";
    String extraParam ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.digital_newspaper_detail);
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .statusBarColor(R.color.app_color)
                .init();
        url = getIntent().getStringExtra("INTENT_LINK_URL");

        // Keeps the link as received, before initWebView adds the token to url.
        originalUrl = url;

        findViews();
        initWebView();

    }

    private void findViews() {
        titleText = (TextView) findViewById(R.id.biaoti);
        webView = (WebView) findViewById(R.id.webview_newspaper);

        backButton = (ImageButton) findViewById(R.id.back_newspaper);
        backButton.setOnClickListener(new DefaultWebCloseListener(this));
    }

    /**
     * 初始化WebView属性并加载地址
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setSupportZoom(true);// 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        String userAgent = DeviceUtils.formatUserAgent(settings.getUserAgentString());
        settings.setUserAgentString(userAgent + "appclient NewsHub ImageSwitcher VideoCanFullScreen SetPageShare");
        // For example, "a?x=1" becomes "a?x=1&Token=t" and "a" becomes "a?Token=t"; a null token
        // is appended as the text "null".
        if (url.contains("?")) {
            url+="&Token="+UserSession.getInstance().getToken();
        }
        else {
            url+="?Token="+UserSession.getInstance().getToken();
        }
        webView.loadUrl(url);
        // Downloads started by the page go to WebDownloadListener.
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebViewClient(new DefaultWebViewClient(this));
        webView.setWebChromeClient(new DefaultWebChromeClient(this));

    }

    /**
     * A non-empty token counts as logged in; otherwise login starts with request code 101, so a
     * result code 0 from it leads to syncConfig.
     */
    final boolean checkLogin() {
        if (UserSession.getInstance().getToken() != null
                && UserSession.getInstance().getToken().length() > 0) {
            return true;
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 101);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
    }

    final void syncConfig() {
        String uid = String.valueOf(UserSession.getInstance().getUserId());
        String umengPushToken = DeviceUtils.getDeviceKey(this);
        // For example, user id 7, token t and device key k give javascript:SetConfig("7","t","k").
        String js="javascript:SetConfig(\""+uid+"\",\""+UserSession.getInstance().getToken()+"\",\""+umengPushToken+"\")";
        webView.loadUrl(js);
    }

    protected void onDestroy() {
        // After the base teardown, clears form data and content, drops child views and hides the
        // WebView.
        super.onDestroy();
        webView.clearFormData();
        webView.clearView();
        webView.removeAllViews();
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //退到后台停止视频播放
        webView.loadUrl("javascript:MediaPause()");
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }



    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 returning result code 0, the value of RESULT_CANCELED, passes the
        // session into the page again.
        if (requestCode == 101 && resultCode == 0) {// 登陆
            syncConfig();
        }

    }






}
