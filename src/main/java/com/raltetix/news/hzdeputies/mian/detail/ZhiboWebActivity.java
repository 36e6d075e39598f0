/*
 * Shows a live-broadcast article page in a Tencent smtt WebView and lets the user comment on it
 * and add it to or remove it from their collection. onCreate reads the theme color, token and
 * network state, then initViews takes the article from the intent and setupWebView loads its URL.
 * Each onResume starts LoadArticleTask, which fetches the article detail into detailArticle and
 * sets collectState and the collect button's tint. SubmitCommentTask and CollectTask read
 * detailArticle's type value, so they depend on that fetch having finished. The back, comment and
 * collect buttons and the comment dialog's buttons all share one click listener.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.CollectResult;
import com.raltetix.news.hzdeputies.model.NewsCommentResult;
import com.raltetix.news.hzdeputies.param.ArticleDetailParam;
import com.raltetix.news.hzdeputies.param.CollectJsonParam;
import com.raltetix.news.hzdeputies.param.EditCommentParam;
import com.obdedex.lib.util.Logger;
import com.obdedex.lib.communication.http.ApiClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URL;
import java.util.ArrayList;

public class ZhiboWebActivity extends Activity {
    private ImageView backButton;
    private ImageView collectButton;
    private String baseUrl;
    private ImageView commentButton;
    private SharedPreferences prefs;
    /**
     * Starts empty so parseBaseUrl can call contains on it even when the intent carried no
     * article.
     */
    private String fullUrl = "";
    private Article article;
    /**
     * Server copy of the article, set by LoadArticleTask; its type value feeds the comment and
     * collect requests.
     */
    Article detailArticle;
    private long lastTime = 0;
    private boolean networkAvailable;
    ArrayList<String> pageUrls = new ArrayList<>();
    private String columnName;
    WebView webView;
    private String token;
    private String themeColor;
    EditText commentInput;
    /**
     * 1 when the article is in the user's collection and 0 when it is not; set from the server
     * response and by the collect and cancel tasks.
     */
    int collectState;
    Dialog commentDialog;
    private Long columnId;
    private ZhiboChromeClient chromeClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.zhibo_detail_layout);
        this.prefs = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        // Falls back to the default orange when no theme color has been saved.
        this.themeColor = prefs.getString("ThemeColor", "#e76414");
        this.token = UserSession.getInstance().getToken();
        this.networkAvailable = NetworkUtils.isNetworkAvailable(this);
        initViews();
        setupWebView();
    }

    private void initViews() {
        this.columnName = getIntent().getStringExtra("INTENT_COLUMN_NAME");
        this.article = ((Article) getIntent().getSerializableExtra("NEWS_DATA_LIST"));
        // Defaults to 0 when the intent has no column id.
        columnId = getIntent().getLongExtra("INTENT_COLUMN_ID", 0);
        Logger.info("WebViewFragment", "直播里column_getId="+columnId);
        parseBaseUrl();
        this.backButton = ((ImageView) findViewById(R.id.back_zhibo));
        this.backButton.setOnClickListener(clickListener);
        this.webView = ((WebView) findViewById(R.id.webview_zhibo));
        this.commentButton = ((ImageView) findViewById(R.id.comment_zhibo));
        this.commentButton.setOnClickListener(clickListener);
        this.collectButton = ((ImageView) findViewById(R.id.collect_zhibo));
        this.collectButton.setOnClickListener(clickListener);
    }

    // Keeps the article URL without its query string.
    private void parseBaseUrl() {
        if (this.article != null) {
            this.fullUrl = this.article.getUrl();
        }
        if (this.fullUrl.contains("?")) {
            int endUrl = this.fullUrl.indexOf("?");
            this.baseUrl = fullUrl.substring(0, endUrl);
        } else {
            this.baseUrl = this.fullUrl;
        }
    }
    @SuppressLint({"SetJavaScriptEnabled"})
    private void setupWebView() {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // Appends a fixed list of tokens directly after the formatted default user agent, so every
        // page request carries them.
        webSettings.setUserAgentString(DeviceUtils.formatUserAgent(webSettings.getUserAgentString()) + "newsapp Portal ImageSwitcher VideoCanFullScreen SetPageShare");
        this.webView.requestFocus();
        // Loads the full article URL with its query string, not baseUrl; both clients are attached
        // only after loading has started.
        this.webView.loadUrl(this.article.getUrl());
        this.webView.setWebViewClient(this.webViewClient);
        this.chromeClient = new ZhiboChromeClient();
        this.webView.setWebChromeClient(this.chromeClient);
    }

    /**
     * Created when the activity object is constructed, so it already exists when setupWebView
     * attaches it.
     */
    private WebViewClient webViewClient = new ZhiboWebViewClient(this);

    public class ZhiboChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }
    }

    // Passes the user's login data to the page's SetConfig script.
    final void injectConfig() {
        String useridx = String.valueOf(UserSession.getInstance().getUserId());
        String token = UserSession.getInstance().getToken();
        String devicekey = DeviceUtils.getDeviceKey(this);
        // For user id 12 and token "abc" this runs javascript:SetConfig("12","abc","<device
        // key>"), with each value placed inside double quotes.
        this.webView.loadUrl("javascript:SetConfig(" + "\"" + useridx + "\"," + "\"" + token + "\"," + "\"" + devicekey + "\")");
    }

    // Opens the login screen when no token is present.
    final boolean checkLogin() {
        // Returns false and opens LoginActivity with request code 101 when the token is null or
        // empty; onActivityResult uses that code to pass the new login data to the page.
        boolean loggedIn = true;
        if (UserSession.getInstance().getToken() == null || UserSession.getInstance().getToken().length() <= 0) {
            loggedIn = false;
            startActivityForResult(new Intent(this, LoginActivity.class), 101);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
        return loggedIn;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }
    public void showPop(final View view){
        // Builds a new dialog on every call; touching outside does not dismiss it, so the cancel
        // button is the way out.
        commentDialog = new Dialog(this,R.style.MyDialog);
        commentDialog.setCanceledOnTouchOutside(false);
        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated without a parent, so the dialog size comes from setLayout below: full width,
        // content height, anchored to the bottom.
        View textEntryView = factory.inflate(R.layout.layoutlog_item_text, null);
        commentInput = (EditText) textEntryView.findViewById(R.id.comment_getcontent);
        TextView cancel=(TextView) textEntryView.findViewById(R.id.dia_fcell);
        TextView send = (TextView) textEntryView.findViewById(R.id.videosend_comments);
        commentDialog.setContentView(textEntryView);
        Window dialogWindow = commentDialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        commentDialog.show();
        // Cancel and send go to the shared click listener; commentInput is replaced on every call,
        // so SubmitCommentTask reads the text of the dialog opened last.
        cancel.setOnClickListener(clickListener);
        send.setOnClickListener(clickListener);
    }

    public View.OnClickListener clickListener = new ZhiboClickListener(this);

    final boolean isLoggedIn() {
        boolean loggedIn = true;
        // Same empty-token test as checkLogin, but it uses request code 0, which onActivityResult
        // does not act on, so the page does not receive the login data.
        if (UserSession.getInstance().getToken() == null || UserSession.getInstance().getToken().length() <= 0) {
            loggedIn = false;
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
            overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        }
        return loggedIn;
    }
    @Override
    protected void onResume() {
        super.onResume();
        this.webView.onResume();
        // Re-fetches the article detail on every resume to refresh the collect state; the request
        // uses the token captured in onCreate.
        new LoadArticleTask().execute(new URL[0]);
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.webView.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the WebView's form data and content and detaches its child views before destroy
        // releases it.
        this.webView.clearFormData();
        this.webView.clearView();
        this.webView.removeAllViews();
        this.webView.destroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only acts on request 101 from checkLogin, and only when the result code is 0, which is
        // RESULT_CANCELED.
        if (requestCode == 101 && resultCode == 0) {
            injectConfig();
        }
    }

    private class LoadArticleTask extends AsyncTask<URL, Void, Article> {
        private LoadArticleTask() {
        }

        protected Article doInBackground(URL... params) {
            ApiClient client = new ApiClient(ZhiboWebActivity.this, 2);
            // The article id is narrowed to int for this request.
            ArticleDetailParam adp = new ArticleDetailParam(Long.parseLong("8333"), ZhiboWebActivity.this.token, (int) ZhiboWebActivity.this.article.getId());
            detailArticle = client.request("https://api.portal.example/api/Article/GetArticle/", adp, Article.class);
            return detailArticle;
        }

        protected void onPostExecute(Article article) {
            // A null result leaves the button as it is; a collect value other than 0 or 1 also
            // leaves the tint unchanged.
            if (article != null) {
                collectState = article.getIsCollected();
                if (collectState == 1) {
                    collectButton.setColorFilter(Color.parseColor(themeColor));
                }
                if (collectState == 0) {
                    collectButton.clearColorFilter();
                }
            }
            super.onPostExecute(article);
        }
    }
    
    class SubmitCommentTask extends AsyncTask<Void, Void, NewsCommentResult> {
        /**
         * The field initializer runs when the task is constructed on the UI thread, so the trimmed
         * text is captured before doInBackground runs and later edits do not change what is sent.
         */
        String content = commentInput.getText().toString().trim();

        SubmitCommentTask() {
        }

        protected NewsCommentResult doInBackground(Void... params) {
            NewsCommentResult newsCommentResult = null;
            ApiClient client = new ApiClient(ZhiboWebActivity.this, 1);
            EditCommentParam ecp = new EditCommentParam();
            // Both idx and articleId carry the article id, and the flow and floor indexes are both
            // 0.
            ecp.setIdx(article.getId());
            ecp.setDetail(this.content);
            ecp.setU_Id((int) UserSession.getInstance().getUserId());
            ecp.setToken(UserSession.getInstance().getToken());
            ecp.setNid(Integer.parseInt("8333"));
            ecp.setArticleId(article.getId());
            ecp.setFlowIdx(0);
            ecp.setFloorIdx(0);
            // Needs detailArticle to have been set by LoadArticleTask.
            ecp.setTypeValue(detailArticle.getTypeValue());
            NewsCommentResult ncResult = client.request("https://api.portal.example/api/Article/Comment", ecp, NewsCommentResult.class);
            if (ncResult != null) {
                newsCommentResult = ncResult;
            } else {
                newsCommentResult = null;
            }
            return newsCommentResult;
        }

        protected void onPostExecute(NewsCommentResult newsCommentResult) {
            if (newsCommentResult != null) {
                // Success is signaled by the string "true". The server message is shown in both
                // cases, but only a success clears the input, drops its focus and hides the
                // keyboard.
                if ("true".equals(newsCommentResult.getResult())) {
                    Toast.makeText(ZhiboWebActivity.this, newsCommentResult.getMessage(), Toast.LENGTH_SHORT).show();
                    ZhiboWebActivity.this.commentInput.setText("");
                    ZhiboWebActivity.this.commentInput.clearFocus();
                    ((InputMethodManager) ZhiboWebActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ZhiboWebActivity.this.commentInput.getWindowToken(), 0);
                } else {
                    Toast.makeText(ZhiboWebActivity.this, newsCommentResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Reached when the request returned no result object at all.
                Toast.makeText(ZhiboWebActivity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Adds the article to the user's collection, taking the type value from detailArticle and the
     * index from the intent's article id.
     */
    class CollectTask extends AsyncTask<URL, Integer, CollectResult> {
        CollectTask() {
        }

        protected CollectResult doInBackground(URL... params) {
            CollectJsonParam collectjp = new CollectJsonParam();
            collectjp.setTypeValue(detailArticle.getTypeValue());
            collectjp.setTypeIndex(String.valueOf(article.getId()));
            collectjp.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            collectjp.setToken(UserSession.getInstance().getToken());
            collectjp.setDeviceKey(DeviceUtils.getDeviceKey(ZhiboWebActivity.this));
            ApiClient client = new ApiClient(ZhiboWebActivity.this, 1);
            return client.request("https://api.portal.example/api/Article/PostCollection", collectjp, CollectResult.class);
        }

        protected void onPostExecute(CollectResult collectResult) {
            super.onPostExecute(collectResult);
            if (collectResult != null) {
                // Success sets collectState to 1 and tints the button; a non-empty server message
                // is shown whether or not it succeeded, and a null result changes nothing.
                if (collectResult.getResult()) {
                    ZhiboWebActivity.this.collectState = 1;
                    ZhiboWebActivity.this.collectButton.setColorFilter(Color.parseColor(ZhiboWebActivity.this.themeColor));
                }
                if (!(collectResult.getMessage() == null || collectResult.getMessage().length() <= 0)) {
                    Toast.makeText(ZhiboWebActivity.this, collectResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Removes the article from the collection; unlike CollectTask, it reads the type value and id
     * from the Article passed to its constructor.
     */
    class CancelCollectTask extends AsyncTask<Integer, Integer, CollectResult> {
        private Article article;

        public CancelCollectTask(Article article) {
            this.article = article;
        }

        protected CollectResult doInBackground(Integer... params) {
            CollectJsonParam collectjp = new CollectJsonParam();
            collectjp.setTypeValue(this.article.getTypeValue());
            collectjp.setTypeIndex(String.valueOf(this.article.getId()));
            collectjp.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            collectjp.setToken(UserSession.getInstance().getToken());
            collectjp.setDeviceKey(DeviceUtils.getDeviceKey(ZhiboWebActivity.this));
            ApiClient client = new ApiClient(ZhiboWebActivity.this, 1);
            return client.request("https://api.portal.example/api/Article/DeleteCollection", collectjp, CollectResult.class);
        }

        protected void onPostExecute(CollectResult collectResult) {
            super.onPostExecute(collectResult);
            if (collectResult != null) {
                // Success resets collectState to 0 and clears the tint; the server message is
                // shown in both branches, and a null result shows nothing.
                if (collectResult.getResult()) {
                    ZhiboWebActivity.this.collectState = 0;
                    ZhiboWebActivity.this.collectButton.clearColorFilter();
                    Toast.makeText(ZhiboWebActivity.this, collectResult.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ZhiboWebActivity.this, collectResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
