/*
 * Shows one news article in a WebView with a toolbar for commenting, liking, collecting and going
 * back, and keeps the toolbar icons and count badges in step with the server's copy of the
 * article. onCreate reads the Article passed in the launching Intent, styles the bars and icons
 * from its media type, loads its page URL with the session token appended, and attaches a listener
 * object to each toolbar button. Every onResume runs ArticleDetailTask, whose result replaces the
 * shared article and typeValue fields and repaints the like and collect icons and badges. The
 * comment, like, collect and uncollect tasks post to the API off the main thread; a successful
 * comment or like triggers another detail fetch. Login state is judged only by whether UserSession
 * holds a non-empty token, and LoginActivity is opened otherwise.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.AheadApplication;
import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.mian.LoginActivity;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.model.CollectResult;
import com.raltetix.news.hzdeputies.model.NewsCommentResult;
import com.raltetix.news.hzdeputies.model.PraiseJsonResult;
import com.raltetix.news.hzdeputies.param.ArticleDetailParam;
import com.raltetix.news.hzdeputies.param.CollectJsonParam;
import com.raltetix.news.hzdeputies.param.NewsCommentParam;
import com.raltetix.news.hzdeputies.param.PraiseParam;
import com.raltetix.news.hzdeputies.views.BadgeView;
import com.obdedex.lib.util.Logger;
import com.obdedex.lib.communication.http.ApiClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.ArrayList;

public class WebNewsHasCommentActivity extends Activity {
    private SharedPreferences prefs;
    private String themeColor;

    WebView newsWebView;
    private NewsChromeClient chromeClient;
    /**
     * Holds the most recent WebView created by NewsChromeClient.onCreateWindow when the page opens
     * a new window; each such request replaces it.
     */
    private WebView popupWebView;

    private LinearLayout webviewBar;

    private ImageView returnBtn;
    private ImageView collectBtn;
    private ImageView fontBtn;
    private ImageView writeCommentBtn;

    private LinearLayout toolLayout;
    BadgeView praiseBadge;
    private BadgeView commentBadge;

    private ImageView commentBtn;
    EditText commentInput;
    ImageView praiseBtn;
    /**
     * Set to true in onArticleLoaded when the server reports getIsPraised() as 1.
     */
    boolean isPraised = false;
    private String mediaType;
    private String type;

    private long lastRequestTime = 0L;
    /**
     * Id of the article as received in the Intent, narrowed from long to int; ArticleDetailTask
     * always fetches by this value, not by the server copy's id.
     */
    int articleId;
    /**
     * Server copy of the article; it starts as a blank Article and is replaced only by a non-null
     * ArticleDetailTask result, so the comment, like, collect and comment-list actions read blank
     * values until the first fetch completes.
     */
    Article article = new Article();
    /**
     * The Article from the launching Intent, used to seed typeValue, mediaType, type, articleId
     * and url in LoadIntentData.
     */
    private Article newsData = new Article();
    private long columnId;
    private String columnName;
    private AheadApplication app;
    ArrayList<String> urlList = new ArrayList<String>();
    private String url = "";
    /**
     * Type value as a string, first from the Intent and overwritten on every successful detail
     * fetch; PraiseTask and CollectTask parse it with Integer.parseInt, so it must hold a decimal
     * integer such as "20".
     */
    String typeValue;
    String title;
    String description;
    String imgSrc;
    String httpUrl;
    /**
     * Sampled once in onCreate and not refreshed afterwards.
     */
    private boolean networkAvailable;
    int mode = 2;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // setContentView follows requestWindowFeature because a window feature must be requested
        // before any content is set.
        WebNewsHasCommentActivity.this.setContentView(R.layout.activity_web_newhascomment);
        // Preferences in the private "PrefsFile" file; ThemeColor falls back to #e76414 when the
        // key is absent.
        prefs = getSharedPreferences("PrefsFile", MODE_PRIVATE);
        themeColor = prefs.getString("ThemeColor", "#e76414");

        app = (AheadApplication) getApplication();

        networkAvailable = NetworkUtils.isNetworkAvailable(WebNewsHasCommentActivity.this);

		/*---------得到启动Activity的数据---------*/
        LoadIntentData();

		/*---------绑定View组件---------*/
        BindViews();

		/*---------显示网页---------*/
        setupWebView();

		/*---------绑定监听---------*/
        bindListener();

    }

    /**
     * All reads share one try block, so an exception at any step, such as a missing NEWS_DATA_LIST
     * extra that makes newsData null, stops the remaining assignments and leaves those fields at
     * their defaults (typeValue, mediaType and type null, articleId 0, url empty).
     */
    private void LoadIntentData() {
        try {
            columnName = getIntent().getStringExtra("INTENT_COLUMN_NAME");
            columnId = getIntent().getLongExtra("INTENT_COLUMN_ID", 0);
            newsData = (Article) getIntent().getSerializableExtra("NEWS_DATA_LIST");
            // Appending "" turns each value into its decimal text, for example a type value of 20
            // becomes "20", which is the form BindViews and the tasks compare and parse.
            typeValue = newsData.getTypeValue() + "";
            mediaType = newsData.getMediaType() + "";
            type = newsData.getType() + "";
            articleId = (int) newsData.getId();
            url = newsData.getUrl();
        } catch (Exception e) {
        }
    }

    @SuppressLint("ResourceAsColor")
    private void BindViews() {
        webviewBar = (LinearLayout) this.findViewById(R.id.webview_bar);
        toolLayout = (LinearLayout) findViewById(R.id.tool_rllayout);
        View view1 = findViewById(R.id.line1);
        View view2 = findViewById(R.id.line2);
        writeCommentBtn = (ImageView) findViewById(R.id.shuoliangju);
        returnBtn = (ImageView) findViewById(R.id.web_news_return);
        collectBtn = (ImageView) findViewById(R.id.collect_btn);
        fontBtn = (ImageView) findViewById(R.id.font_btn);
        praiseBtn = (ImageView) findViewById(R.id.webviewfor_zan);
        commentBtn = (ImageView) findViewById(R.id.listview_webcomment);
        newsWebView = (WebView) this.findViewById(R.id.web_news);

        // The collect button is hidden only when the type value text is exactly "20".
        if (typeValue.equals("20")) {
            collectBtn.setVisibility(View.GONE);
        } else {
            collectBtn.setVisibility(View.VISIBLE);
        }
        RelativeLayout head_layout = (RelativeLayout) findViewById(R.id.relateve_head);
        // 类型为3时使用深色工具栏和白色图标
        if ("3".equals(mediaType) || "3".equals(type)) {
            // When either mediaType or type is "3", the toolbar, bar and header take the
            // title_text color, the divider lines are hidden and the icons switch to white
            // variants; onArticleLoaded and CancelCollectTask repeat the same "3" test when they
            // choose icons, so a change to this rule has to be made in all three places.
            toolLayout.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.title_text));
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            webviewBar.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.title_text));
            head_layout.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.title_text));
            writeCommentBtn.setImageResource(R.mipmap.shuoliangju_black);
            fontBtn.setColorFilter(Color.WHITE);
            commentBtn.setColorFilter(Color.WHITE);
            returnBtn.setColorFilter(Color.WHITE);
            collectBtn.setImageResource(R.mipmap.newsconimg_white);
            praiseBtn.setImageResource(R.mipmap.dianzan_img_new_white);
        } else {
            // Any other media type gets white bars with visible dividers and keeps the icon images
            // set in the layout.
            toolLayout.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.white));
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            webviewBar.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.white));
            head_layout.setBackgroundColor(ContextCompat.getColor(WebNewsHasCommentActivity.this, R.color.white));
        }

    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        // WebView settings
        WebSettings settings = this.newsWebView.getSettings();
        settings.setDomStorageEnabled(true);
        // Multiple-window support together with setJavaScriptCanOpenWindowsAutomatically lets a
        // page's window.open reach NewsChromeClient.onCreateWindow instead of navigating in place.
        settings.setSupportMultipleWindows(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);  //支持缩放
        settings.setBuiltInZoomControls(true);  //支持缩放
        settings.setUseWideViewPort(true);  //将图片调整到适应webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        settings.setAppCacheEnabled(false);

        String userAgent = settings.getUserAgentString();
        // The page sees the formatted default agent followed by these space-separated tokens.
        settings.setUserAgentString(DeviceUtils.formatUserAgent(userAgent) + "newsreader Aheading ImageSwitcher VideoCanFullScreen SetPageShare");
        // The token is added as a query parameter, choosing the separator by whether a query
        // already exists: "a.html?id=5" becomes "a.html?id=5&Token=abc" and "a.html" becomes
        // "a.html?Token=abc"; a null token is concatenated as the text null.
        if (url.contains("?")) {
            url += "&Token=" + UserSession.getInstance().getToken();
        } else {
            url += "?Token=" + UserSession.getInstance().getToken();
        }

        this.newsWebView.loadUrl(url);
        // The view client is built with this activity so its callbacks can reach the activity's
        // package-private members.
        this.newsWebView.setWebViewClient(new WebNewsHasCommentViewClient(this));
        this.chromeClient = new NewsChromeClient();
        this.newsWebView.setWebChromeClient(this.chromeClient);

    }

    /**
     * 发送配置信息到网页
     */
    final void sendConfigToWeb() {
        // Calls the page's SetConfig JavaScript function with user id, token and device key
        // inserted as double-quoted literals without escaping, so none of them may contain a
        // double quote.
        String configId = String.valueOf(UserSession.getInstance().getUserId());
        String token = UserSession.getInstance().getToken();
        String deviceKey = DeviceUtils.getDeviceKey(WebNewsHasCommentActivity.this);
        newsWebView.loadUrl("javascript:SetConfig(\"" + configId + "\",\"" + token + "\",\"" + deviceKey + "\")");
    }

    /**
     * Same token check as isLoggedIn, but starts login with request code 101, which
     * onActivityResult follows with sendConfigToWeb when the result code is 0.
     */
    final boolean ensureLoggedIn() {
        String token = UserSession.getInstance().getToken();
        if (token != null && token.length() > 0) {
            return true;
        }

        Intent intent = new Intent(WebNewsHasCommentActivity.this, LoginActivity.class);
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        newsWebView.onResume(); //让webview进入前台状态
        // The detail fetch runs on every resume, so returning from login or from another screen
        // repaints the praise, collect and count state from the server.
        new ArticleDetailTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from toolLayout and cleared before destroy, which comes last
        // because a destroyed WebView must not receive further calls.
        toolLayout.removeView(newsWebView);
        newsWebView.clearFormData();
        newsWebView.clearView();
        newsWebView.removeAllViews();
        newsWebView.destroy();
    }

    /**
     * 绑定监听器
     */
    private void bindListener() {
        // Each listener is constructed with this activity, which it holds for its click handling.
        writeCommentBtn.setOnClickListener(new WriteCommentClickListener(this));
        commentBtn.setOnClickListener(new WebNewsHasCommentOpenCommentsListener(this));
        praiseBtn.setOnClickListener(new LikeClickListener(this));
        returnBtn.setOnClickListener(new BackClickListener(this));
        collectBtn.setOnClickListener(new CollectClickListener(this));
        fontBtn.setOnClickListener(new FontSizeClickListener(this));
    }

    /**
     * 收藏操作
     */
    protected void collectArticle() {
        // When not logged in, isLoggedIn has already opened LoginActivity, and no collect request
        // is sent.
        if (isLoggedIn()) {
            new CollectTask().execute();
        }
    }

    /**
     * 前台跳转到评论列表
     */
    final void gotoCommentList() {
        // The id comes from the server copy in article; the round trip through its text and
        // Integer.parseInt throws NumberFormatException for ids outside the int range.
        if(isLoggedIn()) {
            Intent intent = new Intent(WebNewsHasCommentActivity.this, ListCommentActivity.class);
            intent.putExtra("Id", Integer.parseInt(article.getId() + ""));
            Logger.info("WebNewsHasCommentActivity", "gotoNewsCommentList里的mArticle.getId()" + article.getId());
            intent.putExtra("TypeValue_key", typeValue);
            startActivity(intent);
        }

    }

    /**
     * 评论操作
     */
    final void showCommentDialog() {
        // A full-width dialog anchored to the bottom of the screen that closes on an outside
        // touch.
        final Dialog commentDialog = new Dialog(WebNewsHasCommentActivity.this, R.style.MyDialog);
        commentDialog.setCanceledOnTouchOutside(true);
        View dialogView = getLayoutInflater().inflate(R.layout.layoutlog_item_text, null);
        commentDialog.setContentView(dialogView);
        commentDialog.setCanceledOnTouchOutside(true);
        Window window = commentDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animstyle);

        TextView cancelView = (TextView) commentDialog.findViewById(R.id.dia_fcell);
        cancelView.setOnClickListener(new CommentCancelClickListener(this, commentDialog));

        TextView sendCommentView = (TextView) commentDialog.findViewById(R.id.videosend_comments);
        // commentInput is rebound to this dialog's field each time the dialog opens, and
        // CommentTask reads it, so a task must be created after the dialog that holds the text.
        commentInput = (EditText) commentDialog.findViewById(R.id.comment_getcontent);
        sendCommentView.setOnClickListener(new CommentSubmitClickListener(this, commentDialog));
        commentDialog.show();
    }

    /**
     * 提交评论操作
     */
    class CommentTask extends AsyncTask<Void, Void, NewsCommentResult> {
        /**
         * The text is read and trimmed when the task object is constructed, not when it runs;
         * anything typed afterwards is not sent.
         */
        String commentText = commentInput.getText().toString().trim();

        @Override
        protected NewsCommentResult doInBackground(Void... params) {
            return postComment(params);
        }

        @Override
        protected void onPostExecute(NewsCommentResult result) {
            onCommentResult(result);
        }

        /**
         * Both ArticleId and Idx carry the server copy's id, the flow and floor indexes are fixed
         * at "0", and the user id is narrowed to int.
         */
        protected NewsCommentResult postComment(Void... params) {
            ApiClient apiClient = new ApiClient(WebNewsHasCommentActivity.this, 1);
            NewsCommentParam newsCommentParam = new NewsCommentParam();
            newsCommentParam.setTitle(article.getTitle());
            newsCommentParam.setDetail(commentText);
            newsCommentParam.setU_Id((int) UserSession.getInstance().getUserId());
            newsCommentParam.setToken(UserSession.getInstance().getToken());
            newsCommentParam.setNid("8333");
            newsCommentParam.setArticleId(String.valueOf(article.getId()));
            newsCommentParam.setIdx(String.valueOf(article.getId()));
            newsCommentParam.setFlowIdx("0");
            newsCommentParam.setFloorIdx("0");
            // A null typeValue is sent as "4".
            if (typeValue != null) {
                newsCommentParam.setTypeValue(typeValue);
            } else {
                newsCommentParam.setTypeValue(String.valueOf(4));
            }

            return apiClient.request("https://api.newsportal.example/api/Article/Comment", newsCommentParam, NewsCommentResult.class);
        }

        /**
         * Success is the result text being exactly "true"; it clears the input and refetches the
         * article so the comment badge shows the new count, while a null response shows a fixed
         * failure toast.
         */
        protected void onCommentResult(NewsCommentResult result) {
            if (result != null) {
                if ("true".equals(result.getResult())) {
                    Toast.makeText(WebNewsHasCommentActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    commentInput.setText("");
                    commentInput.clearFocus();
                    new ArticleDetailTask().execute();
                } else {
                    Toast.makeText(WebNewsHasCommentActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(WebNewsHasCommentActivity.this, "服务器请求失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断用户是否登录，没有登录则跳转到登录页面
     *
     * @return 是否已经登录标志
     */
    final boolean isLoggedIn() {
        // Same check as ensureLoggedIn but with request code 0, which onActivityResult does not
        // handle, so no config is sent to the page after this login.
        String token = UserSession.getInstance().getToken();
        if (token != null && token.length() > 0) {
            return true;
        }

        Intent intent = new Intent(WebNewsHasCommentActivity.this, LoginActivity.class);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both conditions are tested independently; a request code of 123456 with result code 123
        // instead reloads the page.
        if (requestCode == 101 && resultCode == 0) {
            sendConfigToWeb();
        }
        if (requestCode == 123456 && resultCode == 123) {
            newsWebView.reload();
        }
    }

    /**
     * 点赞实现操作
     */
    class PraiseTask extends AsyncTask<URL, Void, PraiseJsonResult> {
        @Override
        protected PraiseJsonResult doInBackground(URL... params) {
            return praise(params);
        }

        @Override
        protected void onPostExecute(PraiseJsonResult result) {
            super.onPostExecute(result);

            onPraiseResult(result);
        }

        /**
         * The URL arguments are not read; every value comes from the activity's fields.
         */
        protected PraiseJsonResult praise(URL... params) {

            ApiClient apiClient = new ApiClient(WebNewsHasCommentActivity.this, 1);
            PraiseParam praiseParam = new PraiseParam();
            // typeValue must be numeric here, for example "20" becomes 20, or parseInt throws on
            // the background thread.
            praiseParam.setTypeValue(Integer.parseInt(typeValue));
            // The article id goes through its text form to an int, so it must fit in the int
            // range.
            praiseParam.setTypeIndex(Integer.parseInt(String.valueOf(article.getId())));
            praiseParam.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            praiseParam.setToken(UserSession.getInstance().getToken());
            praiseParam.setDeviceKey(DeviceUtils.getDeviceKey(WebNewsHasCommentActivity.this));
            praiseParam.setNewspaperGroupIdx(Integer.parseInt("8333"));

            return apiClient.request("https://api.newsportal.example/api/Article/PostArticleZambia", praiseParam,
                    PraiseJsonResult.class);

        }

        protected void onPraiseResult(PraiseJsonResult result) {
            // Nothing is shown when the response is null or its message is empty; a successful
            // like refetches the article, so the icon and count come from the server rather than
            // being toggled locally.
            if (result != null && result.getMessage() != null
                    && result.getMessage().length() > 0) {
                if (result.Result) {
                    Toast.makeText(WebNewsHasCommentActivity.this, result.Message,
                            Toast.LENGTH_SHORT).show();
                    new ArticleDetailTask().execute();
                } else {
                    Toast.makeText(WebNewsHasCommentActivity.this, result.Message,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    /**
     * 收藏操作
     */
    private class CollectTask extends AsyncTask<URL, Void, CollectResult> {
        @Override
        protected CollectResult doInBackground(URL... params) {
            return collect(params);
        }

        @Override
        protected void onPostExecute(CollectResult result) {
            super.onPostExecute(result);

            onCollectResult(result);
        }

        protected CollectResult collect(URL... params) {
            // 发送收藏请求
            CollectJsonParam collectParam = new CollectJsonParam();
            // As in PraiseTask, typeValue must parse as an int.
            collectParam.setTypeValue(Integer.parseInt(typeValue));
            collectParam.setTypeIndex(String.valueOf(article.getId()));
            collectParam.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            collectParam.setToken(UserSession.getInstance().getToken());

            collectParam.setDeviceKey(DeviceUtils.getDeviceKey(WebNewsHasCommentActivity.this));
            ApiClient collectApiClient = new ApiClient(WebNewsHasCommentActivity.this, 1);
            String url = "https://api.newsportal.example/api/Article/PostCollection";

            return collectApiClient.request(url, collectParam,
                    CollectResult.class);

        }

        /**
         * The red icon and isCollected = 1 are applied whenever the response carries a non-empty
         * message; the result flag is not read here, unlike onCancelCollectResult.
         */
        protected void onCollectResult(CollectResult result) {
            if (result != null) {
                if (result != null && result.getMessage() != null
                        && result.getMessage().length() > 0) {
                    collectBtn.setImageResource(R.mipmap.newsconimg_red);
                    article.setIsCollected(1);
                    Toast.makeText(WebNewsHasCommentActivity.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    public class NewsChromeClient extends WebChromeClient {
        /**
         * The enclosing activity, captured when the client is constructed.
         */
        final WebNewsHasCommentActivity activity = WebNewsHasCommentActivity.this;
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * The new window is a fresh WebView handed back through the WebViewTransport in
         * resultMsg.obj; sendToTarget completes the hand-off, and returning true tells the WebView
         * a window was supplied.
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebNewsHasCommentActivity.this.popupWebView = new WebView(view.getContext());
            WebNewsHasCommentActivity.this.popupWebView.setWebViewClient(new NewsWebViewClient(this));
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(WebNewsHasCommentActivity.this.popupWebView);
            resultMsg.sendToTarget();
            return true;
        }

    }

    /**
     * 取消收藏操作
     */
    class CancelCollectTask extends AsyncTask<Integer, Void, CollectResult> {
        /**
         * This field shadows the activity's article: the request uses the id of the Article given
         * to the constructor, while success updates the activity's own article.
         */
        private Article article;

        @Override
        protected CollectResult doInBackground(Integer... params) {
            return cancelCollect(params);
        }

        @Override
        protected void onPostExecute(CollectResult result) {
            super.onPostExecute(result);

            onCancelCollectResult(result);
        }

        public CancelCollectTask(Article article) {
            super();
            this.article = article;
        }

        protected CollectResult cancelCollect(Integer... params) {

            // 发送取消收藏请求
            CollectJsonParam collectParam = new CollectJsonParam();
            collectParam.setTypeValue(Integer.parseInt(typeValue));
            collectParam.setTypeIndex(String.valueOf(article.getId()));
            collectParam.setUserIdx(String.valueOf(UserSession.getInstance().getUserId()));
            collectParam.setToken(UserSession.getInstance().getToken());
            collectParam.setDeviceKey(DeviceUtils.getDeviceKey(WebNewsHasCommentActivity.this));

            ApiClient collectApiClient = new ApiClient(WebNewsHasCommentActivity.this, 1);
            String url = "https://api.newsportal.example/api/Article/DeleteCollection";

            return collectApiClient.request(url, collectParam,
                    CollectResult.class);

        }

        /**
         * Unlike onCollectResult, success is decided by getResult(); on success isCollected
         * becomes 0 and the icon reverts to the white or default image by the same "3" media-type
         * rule as BindViews.
         */
        protected void onCancelCollectResult(CollectResult result) {
            if (result != null) {
                boolean isSuccess = result.getResult();
                if (isSuccess) {
                    WebNewsHasCommentActivity.this.article.setIsCollected(0);
                    if ("3".equals(mediaType) || "3".equals(type)) {
                        collectBtn.setImageResource(R.mipmap.newsconimg_white);
                    } else {
                        collectBtn.setImageResource(R.mipmap.newsconimg);
                    }
                    Toast.makeText(WebNewsHasCommentActivity.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(WebNewsHasCommentActivity.this, result.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }

        }

    }




    private class ArticleDetailTask extends AsyncTask<URL, Void, Article> {
        @Override
        protected Article doInBackground(URL... params) {
            return fetchArticle(params);
        }

        @SuppressLint("NewApi")
        @Override
        protected void onPostExecute(Article article) {
            onArticleLoaded(article);
        }

        /**
         * 获取文章详情
         */
        protected Article fetchArticle(URL... params) {
            // The detail request uses a differently configured ApiClient (second argument 2) from
            // the post tasks, which pass 1.
            ApiClient apiClient = new ApiClient(WebNewsHasCommentActivity.this, 2);
            // The request is built from the group index parsed from the fixed text, the current
            // token and the Intent-derived articleId.
            ArticleDetailParam articleDetailParam = new ArticleDetailParam(Long.parseLong("8333"), UserSession.getInstance().getToken(),
                    articleId);
            Logger.info("WebNewsHasCommentActivity", "GetNewsDetail请求里的id=" + articleId);
            return apiClient.request("https://api.newsportal.example/api/Article/GetArticle/",
                    articleDetailParam, Article.class);
        }

        @SuppressLint("NewApi")
        protected void onArticleLoaded(Article article) {
            // A null response leaves the previous article, icons and badges as they were.
            if (article != null) {
                WebNewsHasCommentActivity.this.article = article;
                // typeValue is replaced by the server's value, so later praise, collect and
                // comment requests use it rather than the Intent's.
                WebNewsHasCommentActivity.this.typeValue = "" + WebNewsHasCommentActivity.this.article.getTypeValue();
                if (1 == WebNewsHasCommentActivity.this.article.getIsPraised()) {
                    isPraised = true;
                    praiseBtn.setImageResource(R.mipmap.dianzan_img_new_red);
                } else {
                    // Not praised: the default icon for ordinary media types, the white icon when
                    // mediaType or type is "3".
                    if(!"3".equals(mediaType) && !"3".equals(type))
                    praiseBtn.setImageResource(R.mipmap.dianzan_img_new);
                else{
                        praiseBtn.setImageResource(R.mipmap.dianzan_img_new_white);
                    }
                }
                if (1 == WebNewsHasCommentActivity.this.article.getIsCollected()) {
                    collectBtn.setImageResource(R.mipmap.newsconimg_red);
                }else {
                    if("3".equals(mediaType) || "3".equals(type))
                        collectBtn.setImageResource(R.mipmap.newsconimg_white);
                    else
                        collectBtn.setImageResource(R.mipmap.newsconimg);
                }
                // Each badge is created once per activity and reused, so later fetches only update
                // its text and visibility instead of stacking new badges on the button.
                if (praiseBadge == null) {
                    praiseBadge = new BadgeView(WebNewsHasCommentActivity.this, praiseBtn);
                }
                // The count is shown as text, for example 12 becomes "12"; a count of 0 is still
                // set as "0", but the check below hides the badge.
                praiseBadge.setText(article.getZambiaCount() + "");
                praiseBadge.setTextSize(10);
                praiseBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                praiseBadge.show();

                if (commentBadge == null) {
                    commentBadge = new BadgeView(WebNewsHasCommentActivity.this, commentBtn);
                }
                commentBadge.setText(article.getCommentCount() + "");
                commentBadge.setTextSize(10);
                commentBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
                commentBadge.show();
                if (WebNewsHasCommentActivity.this.article.getZambiaCount() > 0) {
                    praiseBadge.setVisibility(View.VISIBLE);
                } else {
                    praiseBadge.setVisibility(View.GONE);
                }
                if (WebNewsHasCommentActivity.this.article.getCommentCount() > 0) {
                    commentBadge.setVisibility(View.VISIBLE);
                } else {
                    commentBadge.setVisibility(View.GONE);
                }

                // Title, description and image source from the latest fetch are kept in
                // package-private fields for other code to read.
                WebNewsHasCommentActivity.this.title = article.getTitle();
                WebNewsHasCommentActivity.this.description = article.getDescription();
                WebNewsHasCommentActivity.this.imgSrc = article.getImgSrc();
            }

            super.onPostExecute(article);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page's MediaPause script is called before the WebView itself is paused, while it can
        // still run JavaScript.
        newsWebView.loadUrl("javascript:MediaPause()");
        newsWebView.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; only when none is left is the WebView paused and the
        // activity finished.
        if (newsWebView.canGoBack()) {
            newsWebView.goBack();
        } else {
            newsWebView.onPause();
            finish();
        }
    }



}
