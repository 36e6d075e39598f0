/*
 * Shows one article in a WebView, taking the article and column data from the launching intent.
 * onCreate reads the intent, finds the views and binds the close listener, then configures and
 * loads the page, because initWebView needs both webView and article. The first request sends the
 * user id and token as headers. After a login started with request code 101 returns result code 0,
 * syncConfig passes the id, the token and the device key into the page through a SetConfig script
 * call. The WebView follows the activity's pause, resume and destroy.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.BaseActivity;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

/*
 * 新闻稿件详情
 */

public class AdtailWebView extends BaseActivity {

    WebView webView;
    Article article;
    private long columnId;
    private String columnName;
    boolean fontPending = true;
    private FrameLayout contentFrame;
    int fontMode = 2;

    private ImageView logButton;
    String typeValue;
    private boolean networkAvailable;
    private boolean menuVisible;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.adtail_web);
        ImmersionBar.with(this).statusBarView(R.id.top_view)
                .statusBarDarkFont(false)
                .init();

        // Network state is read once, at creation.
        networkAvailable = NetworkUtils.isNetworkAvailable(this);

        // The order matters: initWebView reads article and webView, which readIntent and findViews
        // set.
        readIntent();
        findViews();
        bindListeners();
        initWebView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
        }
        return super.dispatchTouchEvent(ev);
    }
    @SuppressLint("JavascriptInterface")
    private void initWebView() {

        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setAppCacheEnabled(false);
        String userAgent = DeviceUtils.formatUserAgent(settings.getUserAgentString());
        // Appends a fixed list of tokens to the formatted default user agent.
        settings.setUserAgentString(userAgent + "appclient NewsHub VideoCanFullScreen SetPageShare");

        // The identity headers go only with this first load; String.valueOf turns a null token
        // into the text "null".
        HashMap<String,String> map =new HashMap<String,String>();
        map.put("UserIdx",String.valueOf(UserSession.getInstance().getUserId()));
        map.put("UserToken",String.valueOf(UserSession.getInstance().getToken()));
        map.put("user-agent","appclient");
        webView.loadUrl(article.getUrl(),map);
        webView.setWebViewClient(new AdtailWebViewClient(this));
        webView.setWebChromeClient(new AdtailWebChromeClient(this));
    }

    final void syncConfig() {
        String uid = String.valueOf(UserSession.getInstance().getUserId());
        String userToken = UserSession.getInstance().getToken();
        String umengPushToken = DeviceUtils.getDeviceKey(this);
        // For example, user id 42 with token t and device key k gives
        // javascript:SetConfig("42","t","k"), which runs in the current page.
        String js="javascript:SetConfig(\""+uid+"\",\""+userToken+"\",\""+umengPushToken+"\")";
        webView.loadUrl(js);
    }

    private void readIntent() {
        try {
            columnName = getIntent().getStringExtra("INTENT_COLUMN_NAME");
            // Any exception while reading the extras is swallowed, which leaves the fields at
            // their defaults and article possibly null.
            article = (Article) getIntent().getSerializableExtra("NEWS_DATA_LIST");
            columnId = getIntent().getLongExtra("INTENT_COLUMN_ID", 0);
            menuVisible = getIntent().getBooleanExtra("MENU_VISIBLE", false);
        } catch (Exception ex) {
        }
    }

    /**
     * A non-empty token counts as logged in; otherwise login opens with request code 101, and a
     * result code 0 from it triggers syncConfig.
     */
    final boolean checkLogin() {
        if (UserSession.getInstance().getToken() != null && UserSession.getInstance().getToken().length() > 0) {
            return true;
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 101);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
    }

    private void findViews() {
        logButton = (ImageView) findViewById(R.id.cbsho_mylog);
        contentFrame = (FrameLayout) getWindow().findViewById(android.R.id.content);
        webView = (WebView)findViewById(R.id.addbase_web);
    }

    private void bindListeners() {
        logButton.setOnClickListener(new CloseClickListener(this));
    }

    private long lastClickTime = 0;

    final void openComments() {
        if (isLoggedIn()) {
            Intent intent = new Intent(this, ListCommentActivity.class);

            // The id goes through text into an int, so an id outside int range throws
            // NumberFormatException.
            intent.putExtra("Id",Integer.parseInt( String.valueOf(article.getId())));
            intent.putExtra("TypeValue_key",typeValue);
            startActivity(intent);
        }
    }

    final boolean isLoggedIn() {
        if (UserSession.getInstance().getToken() != null
                && UserSession.getInstance().getToken().length() > 0) {
            return true;
        } else {
            // Same test as checkLogin, but login opens with request code 0, which onActivityResult
            // does not act on, so no config sync follows.
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result code 0, the value of RESULT_CANCELED, passes the session
        // into the page again.
        if (requestCode == 101 && resultCode == 0) {// 登陆
            syncConfig();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base teardown.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume(){
        super.onResume();
        webView.onResume();

    }

    @Override
    protected void onPause(){
        super.onPause();
        webView.onPause();
    }

}
