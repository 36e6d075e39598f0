/*
 * Intercepts links in an article WebView: "loadimages" URLs register image addresses, "ShowImage"
 * URLs open an album at an index into those addresses, and other links with a known hit type open
 * in DefaultWeb. When a page from the same host as the article finishes loading, it calls the
 * page's SetConfig function with the user name, session token and device key.
 */
package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.content.Intent;

import com.raltetix.news.hzdeputies.b.UserSession;
import com.raltetix.news.hzdeputies.mian.detail.AlbumActivity;
import com.raltetix.news.hzdeputies.mian.detail.DefaultWeb;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;

public class DetailWebViewClient extends WebViewClient {

    private String imagePrefix = "aheading://loadimages/";
    private String showImagePrefix = "aheading://ShowImage/";
    private Activity activity;
    /**
     * Collects the URLs from every loadimages link this client sees; nothing in this class clears
     * it, so repeated links append.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private WebView webView;
    private String pageUrl;

    public DetailWebViewClient(Activity activity, String pageUrl) {
        this.activity = activity;
        this.pageUrl = pageUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        webView = view;

        boolean result = false;

        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        int hitTestResultType = hitTestResult.getType();

        // Lowercasing only the URL makes this prefix match case-insensitive, while the ShowImage
        // check is case-sensitive.
        if (url.toLowerCase().startsWith(imagePrefix)) {
            String[] imgUrlArr = url.substring(imagePrefix.length(), url.length()).split(",");
            for (int i = 0; i < imgUrlArr.length; i++) {
                imageUrls.add(imgUrlArr[i]);
            }
            result = true;
            //如果图片就显示大图
        } else if (url.startsWith(showImagePrefix)) {
            String index = url.substring(showImagePrefix.length(), url.length());
            // A non-numeric index throws NumberFormatException.
            int indexInt = Integer.parseInt(index);

            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("EXTRA_ALBUM_INDEX", indexInt);
            intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", imageUrls);
            activity.startActivity(intent);
            result = true;

        } else// 其他链接在DefaultWeb中打开
        {

            // Links whose hit result is UNKNOWN_TYPE return false, so the WebView loads them
            // itself.
            if (hitTestResult != null && hitTestResultType != WebView.HitTestResult.UNKNOWN_TYPE) {
                Intent intent = new Intent(activity, DefaultWeb.class);
                intent.putExtra("INTENT_LINK_URL", url);
                activity.startActivity(intent);
                result = true;
            }
        }

        return result;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Stored before injectConfig, which loads its script through this field.
        webView = view;
        // 只向详情页所在站点的页面注入用户参数
        if (NetworkUtils.isSameHost(url, pageUrl)) {
            injectConfig();
        }
    }

    // 向js注入参数
    private void injectConfig() {

        String userName = String.valueOf(UserSession.getInstance().getUserName());
        String sessionToken = UserSession.getInstance().getToken();
        String deviceId = DeviceUtils.getDeviceKey(activity);
        // JSONObject.quote wraps and escapes each value, so quotes or backslashes in it cannot
        // break the JavaScript call.
        webView.loadUrl("javascript:SetConfig(" + JSONObject.quote(userName) + "," + JSONObject.quote(sessionToken) + "," + JSONObject.quote(deviceId) + ")");

    }

}
