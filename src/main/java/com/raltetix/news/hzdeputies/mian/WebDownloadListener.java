package com.raltetix.news.hzdeputies.mian;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A link the web view cannot show itself (a file to download) is handed to the system, which
 * opens or downloads it.
 */
public class WebDownloadListener implements DownloadListener {
    final Context context;

    public WebDownloadListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
