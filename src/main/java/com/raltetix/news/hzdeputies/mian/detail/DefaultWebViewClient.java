/*
 * Routes navigations in DefaultWeb's web view. Article links open through ArticleOpener,
 * custom-scheme messages from the page fill the image list or the share fields, and tapped http
 * links open a new DefaultWeb. Returning true stops the view from loading the URL, while false
 * lets it load in place.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLDecoder;

class DefaultWebViewClient extends WebViewClient{
  final DefaultWeb web;
  DefaultWebViewClient(DefaultWeb web)
  {
    this.web = web;
  }
  /**
   * Matched against url.toLowerCase(), so this prefix must stay lowercase.
   */
  private String imagePrefix = "aheading://loadimages/";
  private String showImagePrefix = "aheading://ShowImage/";

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url == null)
      return true;

    if (url.startsWith("http://news-cms.example///Article/ArticleRead/")||url.startsWith("http://news-cms.example//Article/ArticleRead/")){
      // Without both parameters, the link loads as an ordinary page in this view.
      if(!url.contains("NewsPaperGroupId") || !url.contains("Title")) return false;
      try{
        String dstUrl = URLDecoder.decode(url,"UTF-8");
        String mediaType = DeviceUtils.getQueryParam(dstUrl, "MediaType");
        String title = DeviceUtils.getQueryParam(dstUrl, "Title");

        // The id is the last path segment before any query: ArticleRead/123?Title=x gives 123, and
        // without '?' the segment runs to the end. A non-numeric segment throws into the catch
        // below.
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
        if(android.R.attr.id != articleid){
          Article article = new Article();
          article.setUrl(url);
          article.setId(articleid);
          if(mediaType != null)
            article.setMediaType(Integer.parseInt(mediaType));

          new ArticleOpener(article, web,title,(long) articleid).open();
        }
        else{
          Toast.makeText(web, "已经是当前打开页面！", Toast.LENGTH_SHORT).show();
        }
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }
      // Returned even after a caught failure, so an article link never loads in place.
      return true;
    }
    else if (url.toLowerCase().startsWith(imagePrefix))
    {
      // The list is comma-separated: a.jpg,b.jpg adds two entries. imageUrls is only appended to
      // here.
      String strImgs = url.substring(imagePrefix.length(), url.length());
      String[] imgs = strImgs.split(",");
      for(int i = 0; i < imgs.length; ++i)
        web.imageUrls.add(imgs[i]);
      return true;
    }
    else if(url.startsWith(showImagePrefix))
    {
      // Start index into imageUrls for AlbumActivity. A non-numeric suffix throws
      // NumberFormatException out of this method.
      int position = Integer.parseInt(url.substring(showImagePrefix.length(), url.length()));
      Intent intent = new Intent(web, AlbumActivity.class);
      intent.putExtra("EXTRA_ALBUM_INDEX", position);
      intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", web.imageUrls);
      web.startActivity(intent);
      return true;
    }
    else if(url.contains("aheading://NeedBindUid")){
      return true;
    }
    else if(url.startsWith("http://vote/")){
      // Config syncs only when checkLogin passes; the navigation is consumed either way.
      if(web.checkLogin())
        web.syncConfig();
      return true;
    }
    else if(url.toLowerCase().startsWith("aheading://setpageshare")){
      String query = "";
      if(url.contains("?")){
        int index = url.indexOf("?");
        query = url.substring(index + 1, url.length());
      }
      Log.d("setpageshare",query);
      // These are overwritten on every message, whereas DefaultWebChromeClient fills shareTitle
      // only while it is empty.
      web.shareTitle = DeviceUtils.getQueryParam(query, "Title");
      web.shareDescription = DeviceUtils.getQueryParam(query,"Description");
      web.shareImageUrl = DeviceUtils.getQueryParam(query,"ImageUrl");
      web.originalUrl = DeviceUtils.getQueryParam(query,"HttpUrl");
      Log.d("setpageshare",web.shareTitle + "----" + web.shareDescription + "----" + web.shareImageUrl + "----" + web.originalUrl);
      return true;
    }else if (url.startsWith("http")) {
      boolean hasLink = false;
      WebView.HitTestResult hitTestResult = view.getHitTestResult();
      int hitTestResultType = hitTestResult.getType();
      // A hit type other than unknown means the last touch landed on an element such as a link, so
      // the URL opens in a new DefaultWeb. When no element was hit, false lets this view load it.
      if (hitTestResult != null && WebView.HitTestResult.UNKNOWN_TYPE != hitTestResultType) {
        hasLink = true;
        Intent i = new Intent(web, DefaultWeb.class);
        i.putExtra("INTENT_LINK_URL", url);
        web.startActivity(i);
      }
      return hasLink;
    }

    return false;
  }

  @Override
  public void onPageFinished(WebView view, String url) {

    super.onPageFinished(view, url);
    // Config is synced after every finished load on the host this page was opened with, not on
    // other hosts reached inside this view.
    if (NetworkUtils.isSameHost(url, web.getIntent().getStringExtra("INTENT_LINK_URL")))
      web.syncConfig();
  }
}
