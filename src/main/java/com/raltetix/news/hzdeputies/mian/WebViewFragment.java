/*
 * Shows one news item's web page in a Tencent X5 WebView hosted in a support fragment.
 * onCreateView reads the link URL and a column id from the arguments, finds the WebView,
 * configures its settings, loads the URL and attaches touch, download, page and chrome listeners
 * that are given this fragment. The WebView is paused and resumed with the fragment's lifecycle,
 * and with its visibility hint only while webViewReady is true. checkLogin opens the login screen
 * with request code 101 when there is no token, and a cancelled result for that code makes
 * loadUserConfig pass the user id, token and device key into the page through a JavaScript
 * SetConfig call.
 */
package com.raltetix.news.hzdeputies.mian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.obdedex.lib.util.Logger;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

/**
 * 浏览列表中每一个新闻的详情
 */

@SuppressLint("SetJavaScriptEnabled")
public class WebViewFragment extends Fragment {
     WebView webView;
    private String linkUrl;
    Context context;

    /**
     * Gates setUserVisibleHint: while false, visibility changes leave the WebView alone, since
     * that callback can arrive before onCreateView has assigned webView.
     */
    boolean webViewReady = false;
    ArrayList<String> imageUrls = new ArrayList<>();


    int currentArticleId;
    boolean swiped;

    private Long columnId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.webview_fragmentpag, null);

        // getArguments() must not be null here; a missing "INTENT_LINK_URL" leaves linkUrl null,
        // and a missing column id falls back to 0.
        linkUrl = getArguments().getString("INTENT_LINK_URL");
        columnId = getArguments().getLong("columngetId", 0);

        Logger.info("WebViewFragment", "网页里的column_getId=" + columnId);

        // initWebView must run first because setupWebView reads webView straight away.
        initWebView(view);
        setupWebView();

        return view;
    }

    public void scrollToTop() {
        webView.scrollTo(0, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context  = getActivity();
        Log.d("aaaa","onAttach");
    }

    @SuppressLint("NewApi")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (webViewReady) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }

        Log.d("aaaa","setUserVisibleHint");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Relies on onCreateView having run, so webView is already set.
        webView.onResume();

    }


    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    private void initWebView(View view) {

        webView = (WebView) view.findViewById(R.id.web_service);

    }


    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);


        webView.loadUrl(linkUrl);

        // A one-element array acts as a mutable int holder that the touch listener receives by
        // reference.
        final int[] touchX = {0};

        webView.setOnTouchListener(new PageTouchListener(this, touchX));

        webView.setDownloadListener(new WebDownloadListener(getActivity()));

        webView.setWebViewClient(new ArticleWebViewClient(this));

        webView.setWebChromeClient(new ArticleChromeClient(this));
    }


    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its view was ever created.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 101 is the request code used by checkLogin; the page config is pushed again only when
        // the login screen comes back as RESULT_CANCELED.
        if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            loadUserConfig();
        }
    }

    /**
     * Returns true only for a non-null, non-empty token; otherwise it starts LoginActivity for
     * result while attached to an activity and returns false either way.
     */
    final boolean checkLogin() {
        if (UserSession.getInstance().getToken() != null && UserSession.getInstance().getToken().length() > 0) {

            return true;
        } else {
            if (this.getActivity() != null) {
                //启动activity
                startActivityForResult(new Intent(this.getActivity(), LoginActivity.class), 101);
            }
        }
        return false;
    }

    final void loadUserConfig() {


        String userIdx = String.valueOf(UserSession.getInstance().getUserId());
        String token = UserSession.getInstance().getToken();
        if (getActivity() != null) {
            String deviceID = DeviceUtils.getDeviceKey(getActivity());
            // Values are placed verbatim between double quotes, so user id 12, token abc and
            // device key d1 give javascript:SetConfig("12","abc","d1"); nothing is sent when the
            // fragment is detached.
            webView.loadUrl("javascript:SetConfig(\"" + userIdx + "\",\"" + token + "\",\"" + deviceID + "\")");
        }
    }
}
