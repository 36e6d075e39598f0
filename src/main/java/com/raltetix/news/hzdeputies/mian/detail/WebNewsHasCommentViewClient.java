/*
 * Routes navigations in WebNewsHasCommentActivity's web view, storing images and share fields on
 * the activity. It adds a URL that opens the comment list and one that opens a download page.
 * After each load it sends config to the page and runs page scripts for font size and media.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obdedex.lib.util.Logger;

import java.net.URLDecoder;

/**
 * Routes navigation for WebNewsHasCommentActivity. Unlike DefaultWebViewClient, nearly every
 * branch ends in return true. The only exception is an untapped http URL, which this view loads
 * itself.
 */
class WebNewsHasCommentViewClient extends WebViewClient{
    final WebNewsHasCommentActivity activity;
    WebNewsHasCommentViewClient(WebNewsHasCommentActivity activity)
    {
        this.activity = activity;
    }

    private String imagePrefix = "aheading://loadimages/";
    private String showImagePrefix = "aheading://ShowImage/";

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null)
            return true;

        Logger.info("WebNewsHasCommentActivity","url != null哈哈哈" + url);
        if (url.startsWith("http://news-cms.example///Article/ArticleRead/")||url.startsWith("http://news-cms.example//Article/ArticleRead/")){
            // Unlike most branches, this lets the web view load the article link itself when
            // either parameter is missing.
            if(!url.contains("NewsPaperGroupId") || !url.contains("Title")) return false;
            try{
                String dstUrl = URLDecoder.decode(url,"UTF-8");

                String mediaType = DeviceUtils.getQueryParam(dstUrl, "MediaType");
                String title = DeviceUtils.getQueryParam(dstUrl, "Title");

                // The id is the last path segment before any query: ArticleRead/123?Title=x gives
                // 123. A non-numeric segment throws and is caught below, and the method still
                // returns true.
                int articleid = 0;
                if(dstUrl.contains("?")){
                    int pos = dstUrl.indexOf("?");
                    String temp = dstUrl.substring(0, pos);
                    int pos2 = temp.lastIndexOf("/");
                    articleid = Integer.parseInt(dstUrl.substring(pos2 + 1, pos));
                }
                else{
                    int pos2 = dstUrl.lastIndexOf("/");
                    articleid = Integer.parseInt(dstUrl.substring(pos2 + 1, dstUrl.length()));
                }
                // Only a different article opens through ArticleOpener; the same id shows a toast
                // instead of reopening this page.
                if(activity.articleId != articleid){
                    Article article = new Article();
                    article.setUrl(url);
                    article.setId(articleid);
                    if(mediaType != null)
                        article.setMediaType(Integer.parseInt(mediaType));

                    new ArticleOpener(article, activity,title,(long) articleid).open();
                }
                else{
                    Toast.makeText(activity, "已经是当前打开页面！", Toast.LENGTH_SHORT).show();
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            return true;
        }
        // Article ViewPicList
        if (url.toLowerCase().startsWith(imagePrefix)) {
            // The list is comma-separated: a.jpg,b.jpg adds two entries. urlList is only appended
            // to here, and this branch falls through to return true.
            String strImgs = url.substring(imagePrefix.length(), url
                    .length());
            String imgs[] = strImgs.split(",");
            Logger.info("WebNewsHasCommentActivity","url.toLowerCase().startsWith(start)嘿嘿嘿");
            for (int i = 0; i < imgs.length; i++)
                activity.urlList.add(imgs[i]);
        } else if (url.startsWith(showImagePrefix)) {
            Logger.info("WebNewsHasCommentActivity","url.startsWith(index)我拿数据了");
            // Start index for AlbumActivity, which receives the whole urlList. A non-numeric
            // suffix throws NumberFormatException out of this method.
            int index = Integer.parseInt(url.substring(
                    showImagePrefix.length(), url.length()));
            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("EXTRA_ALBUM_INDEX", index);
            intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", activity.urlList);
            activity.startActivity(intent);
        } else {
            if(url.contains("aheading://NeedBindUid")){
                return true;
            }
            else if(url.startsWith("http://vote/")){
                // Config goes to the page only when ensureLoggedIn passes; either way the method
                // ends with return true.
                if (activity.ensureLoggedIn())
                    activity.sendConfigToWeb();
            }
            else if(url.equals("http://www.publisher.example/"))
            {
                // This exact URL is handled as a request to open the comment list rather than as a
                // page load.
                activity.gotoCommentList();
            }else if(url.startsWith("aheading://StartUp/DLD")){
                // Opens a fixed download page in DefaultWeb first, then tries to launch another
                // app through a custom-scheme intent. If no app handles that intent, the exception
                // is swallowed and only the download page remains.
                Intent intent = new Intent(activity,DefaultWeb.class);
                intent.putExtra("INTENT_LINK_URL","http://appstore.partner.example/appdownload/zjclue?mobileType=1&appType=3");
                activity.startActivity(intent);
                try{
                    Intent intentall = new Intent();
                    intentall.setData(Uri.parse("tianque://linkage"));
                    activity.startActivity(intentall);
                }catch (Exception e){
                }
                return true;
            }

            else if(url.toLowerCase().startsWith("aheading://setpageshare")){
                String query = "";
                if(url.contains("?")){
                    int index = url.indexOf("?");
                    query = url.substring(index + 1, url.length());
                }
                Log.d("setpageshare",query);
                // The share fields are overwritten with the page's values on each message; the
                // branch then falls through to return true.
                activity.title = DeviceUtils.getQueryParam(query, "Title");
                activity.description = DeviceUtils.getQueryParam(query,"Description");
                activity.imgSrc = DeviceUtils.getQueryParam(query,"ImageUrl");
                activity.httpUrl = DeviceUtils.getQueryParam(query,"HttpUrl");
                Log.d("setpageshare",activity.title + "----" + activity.description + "----" + activity.imgSrc + "----" + activity.httpUrl);

            }else{
                // Non-http schemes not matched above are consumed without loading.
                if (!url.startsWith("http")) {
                    return true;
                }

                boolean hasLink = false;
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                int hitTestResultType = hitTestResult.getType();
                // A hit type other than unknown means the last touch landed on an element such as
                // a link, so the URL opens in a new DefaultWeb. When no element was hit, false
                // lets this view load it.
                if (hitTestResult != null && WebView.HitTestResult.UNKNOWN_TYPE != hitTestResultType) {
                    hasLink = true;
                    Intent i = new Intent(activity, DefaultWeb.class);
                    i.putExtra("INTENT_LINK_URL", url);
                    activity.startActivity(i);

                }
                return hasLink;
            }
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Config is sent after every finished load on any host, and a second time for vote URLs
        // when ensureLoggedIn passes.
        activity.sendConfigToWeb();
        if (url.startsWith("http://vote/")){
            if (activity.ensureLoggedIn()){
                activity.sendConfigToWeb();
            }
        }

        // Applies the user's font zoom setting and stops media through page script functions.
        // These scripts go to activity.newsWebView, while the script below goes to the view that
        // finished loading.
        activity.newsWebView.loadUrl("javascript:fontZoom(" + UserSession.getSettings().getFontZoom() + ")");
        activity.newsWebView.loadUrl("javascript:stopAllMediaplay()");

        // 隐藏页面底部广告
        view.loadUrl("JavaScript:function setTop(){document.querySelector('.ad-footer').style.display=\"none\";}setTop();");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
