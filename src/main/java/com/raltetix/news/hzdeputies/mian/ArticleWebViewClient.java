/*
 * Decides, for each link the article web view tries to load, whether the app handles it itself or
 * the web view loads it. Article-read links with group and title parameters open a new article, or
 * a toast if it is the current one. Image-list links fill fragment.imageUrls, which image-show
 * links later pass to the album, so the list must be filled first. Vote links check login, and
 * other tapped links open in a separate web screen. onPageFinished marks the fragment's page as
 * ready.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.Intent;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.adapter.ArticleOpener;
import com.raltetix.news.hzdeputies.mian.detail.AlbumActivity;
import com.raltetix.news.hzdeputies.mian.detail.DefaultWeb;
import com.raltetix.news.hzdeputies.model.Article;
import com.raltetix.news.hzdeputies.c.DeviceUtils;
import com.obdedex.lib.util.Logger;

import java.net.URLDecoder;

class ArticleWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
    /**
     * Compared case-insensitively, so the incoming link is lower-cased before the match.
     */
    private String loadImagesPrefix;
    /**
     * Compared case-sensitively, unlike the image-list prefix.
     */
    private String showImagePrefix;
    final WebViewFragment fragment;

    ArticleWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
        loadImagesPrefix = "deputies://loadimages/";
        showImagePrefix = "deputies://ShowImage/";
    }
    /**
     * Returning true stops the web view from loading the link; false lets it load in place.
     */
    public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
        boolean returnValue = false;

        if (url == null) {
            return false;
        }
        Logger.info("WebViewFragment", "url != null哈哈哈" + url);

        if (url.startsWith("http://cms.deputies.example///Article/ArticleRead/") || url.startsWith("http://cms.deputies.example//Article/ArticleRead/"))
        {
            // Article-read links without both parameters leave returnValue false and load normally
            // in the web view.
            if (url.contains("NewsPaperGroupId") && url.contains("Title"))
            {
                try
                {
                    String decodedUrl = URLDecoder.decode(url, "UTF-8");
                    String mediaType = DeviceUtils.getQueryParam(decodedUrl, "MediaType");
                    String title = DeviceUtils.getQueryParam(decodedUrl, "Title");

                    int articleId = 0;
                    // With a query, the id is the text between the last slash before "?" and the
                    // "?". For example, ".../ArticleRead/123?Title=x" gives 123; without a query
                    // it is everything after the last slash.
                    if (decodedUrl.contains("?"))
                    {
                        int index = decodedUrl.indexOf("?");
                        String idStr = decodedUrl.substring(0, index);
                        int i = idStr.lastIndexOf("/");
                        articleId = Integer.parseInt(decodedUrl.substring(i + 1, index));
                    }
                    else
                    {
                        articleId = Integer.parseInt(decodedUrl.substring(decodedUrl.lastIndexOf("/") + 1, decodedUrl.length()));
                    }
                    // If the link points at the id in fragment.currentArticleId, a toast is shown
                    // instead of reopening the article.
                    if (fragment.currentArticleId != articleId)
                    {
                        Article article = new Article();
                        article.setUrl(url);
                        article.setId(articleId);

                        if (mediaType != null)
                        {
                            article.setMediaType(Integer.parseInt(mediaType));
                        }
                        ArticleOpener opener = new ArticleOpener(article, fragment.getActivity(), title, (long) articleId);
                        opener.open();

                    }
                    else
                    {
                        Toast.makeText(fragment.getActivity(), "已经是当前打开页面！", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                returnValue = true;

            }
        }
        else if (url.toLowerCase().startsWith(loadImagesPrefix))
        {
            // The payload is cut from the original link by prefix length. For example,
            // "a.jpg,b.jpg" appends two entries; a repeated call appends them again.
            String[] imgs = url.substring(loadImagesPrefix.length(), url.length()).split(",");
            for (int j = 0; j < imgs.length; j++)
            {
                fragment.imageUrls.add(imgs[j]);
            }
            returnValue = true;
        }
        else if (url.startsWith(showImagePrefix) && fragment.getActivity() != null)
         {
            // The text after the prefix must parse as an int; for example, a trailing "2" opens
            // the album at index 2.
            int index = Integer.parseInt(url.substring(showImagePrefix.length(), url.length()));
            Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
             intent.putExtra("EXTRA_ALBUM_INDEX", index);
             intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", fragment.imageUrls);
             fragment.startActivity(intent);
             returnValue = true;
        }
        else if (url.startsWith("http://vote/")) {
            // When checkLogin returns false nothing more happens here, but the link is still
            // consumed.
            if (!fragment.checkLogin())
            {

            }
            else
            {
                fragment.loadUserConfig();
            }
            returnValue = true;
        }
        else
        {
            com.tencent.smtt.sdk.WebView.HitTestResult result = view.getHitTestResult();
            int type = result.getType();
            // Only a link reached through a known hit-test element opens DefaultWeb; otherwise
            // false is returned and the page loads in place.
            if ((result != null) && (type != com.tencent.smtt.sdk.WebView.HitTestResult.UNKNOWN_TYPE)) {
                Intent intent = new Intent(fragment.context, DefaultWeb.class);
                intent.putExtra("INTENT_LINK_URL", url);
                fragment.startActivity(intent);
                returnValue = true;
            }
        }
        return returnValue;
    }

    public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
        super.onPageFinished(view, url);
        // Read by the fragment to know the page has finished loading at least once.
        fragment.webViewReady = true;
    }

    @Override
    public void onReceivedError(com.tencent.smtt.sdk.WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
