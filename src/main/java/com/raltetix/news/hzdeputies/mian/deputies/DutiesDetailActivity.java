/*
 * Shows one duty record's detail page in an X5 WebView, reading the URL, an edit flag and a detail
 * id from the intent extras. The edit button is shown only when ISEDIT is true, and the session
 * token is added to the URL as a query parameter before the page loads. When the edit screen
 * returns EDIT_DUTY_CODE as both request and result code, the page reloads and that same result
 * code is passed back to this activity's caller.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DetailWebViewClient;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class DutiesDetailActivity extends AppCompatActivity {

    private String detailUrl;
    private WebView webView;
    private boolean isEditable;
    private TextView editButton;
    int detailId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duties_detail);

        ImmersionBar.with(this).statusBarView(R.id.top_view).statusBarDarkFont(true, 0.2f).init();

        detailUrl = this.getIntent().getStringExtra("INTENT_LINK_URL");
        isEditable = this.getIntent().getBooleanExtra("ISEDIT", false);
        // -1 when the extra is absent.
        detailId = this.getIntent().getIntExtra("DETAIL_ID",-1);
        initViews();
    }

    private ImageButton backButton;

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back_detail);
        backButton.setOnClickListener(new DutiesBackListener(this));

        editButton = (TextView) findViewById(R.id.goto_edit);
        // When the flag is false, the button keeps the visibility set in the layout, but the click
        // listener below is attached in both cases.
        if (isEditable)
            editButton.setVisibility(View.VISIBLE);

        editButton.setOnClickListener(new OpenEditDutyListener(this));

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        //设置支持DOM的存储
        webSettings.setDomStorageEnabled(true);
        //设置 WebView可访问本地文件
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        //启用或禁用缩放
        webSettings.setBuiltInZoomControls(true);

        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //设置默认缩放大小
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        //关闭缓存
        webSettings.setAppCacheEnabled(false);
        // The suffix is appended with no separator after the formatted default user agent.
        webSettings.setUserAgentString(DeviceUtils.formatUserAgent(webSettings.getUserAgentString()) + "ImageSwitcher");

        if (detailUrl.contains("?")) {
            detailUrl += ("&Token=" + UserSession.getInstance().getToken());
        } else {
            detailUrl += ("?Token=" + UserSession.getInstance().getToken());
        }
        webView.loadUrl(detailUrl);
        // The client is given the URL that already carries the token.
        webView.setWebViewClient(new DetailWebViewClient(DutiesDetailActivity.this, detailUrl));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must equal EDIT_DUTY_CODE; any other result leaves the page and this
        // activity's result unchanged.
        if (requestCode == SubmitDutyActivity.EDIT_DUTY_CODE && resultCode == SubmitDutyActivity.EDIT_DUTY_CODE){
            webView.reload();
            DutiesDetailActivity.this.setResult(resultCode);
        }

    }
}
