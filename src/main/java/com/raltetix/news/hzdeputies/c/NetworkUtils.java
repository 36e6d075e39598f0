/*
 * Network checks: whether an active connection is mobile or Wi-Fi, and whether two URLs share a
 * host.
 */
package com.raltetix.news.hzdeputies.c;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * 网络操作工具类
 */
public class NetworkUtils {

    /**
     * 判断网络是否已连接
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null)
            return false;
        else {
            // 获取NetworkInfo对象
            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            // Only mobile and Wi-Fi types count; any other active type, or no active network,
            // gives false.
            return networkInfo == null ? false : networkInfo.getType() == ConnectivityManager.TYPE_MOBILE || networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
    }

    /**
     * 地址是否与页面在同一站点（主机相同）
     */
    public static boolean isSameHost(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        // Hosts must match exactly as parsed, and ports are ignored; a URL without a host, such as
        // "about:blank", gives false.
        return host != null && host.equals(Uri.parse(pageUrl).getHost());
    }

}
