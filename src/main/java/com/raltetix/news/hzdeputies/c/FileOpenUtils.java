/*
 * Opens a remote file in the QbSdk file reader, downloading it first when no copy exists under
 * AppConfig.downloadPath. The download runs asynchronously through DownloadCallback, which opens
 * the file once it is saved.
 */
package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.util.Log;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.raltetix.news.hzdeputies.common.AppConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class FileOpenUtils {
    static void openInReader(Activity activity , String path){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Reader options are passed as strings to QbSdk.openFileReader, and results arrive in
        // FileReaderCallback.
        hashMap.put("style", "1");
        hashMap.put("local", "true");

        QbSdk.openFileReader(activity, path, hashMap, new FileReaderCallback());
    }

    public static void openFile(Activity activity, String urlStr) {
        OkHttpClient client = new OkHttpClient();

        String url = null;
        try {
            url = URLDecoder.decode(urlStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Takes everything from the last '/', slash included: ".../docs/a.pdf" gives "/a.pdf".
        String fileName = url.substring(url.lastIndexOf("/"));
        final String path = AppConfig.downloadPath + File.separator + fileName;
        File file = new File(path);
        // An existing file is reused without checking its size or age, so a cached copy wins over
        // the server.
        if (file.exists()) {
            openInReader(activity, path);
            Log.d("xiaohong", "文件cunzai");
        } else {
            Request request = new Request.Builder().url(url).build();
            client.newCall(request).enqueue(new DownloadCallback(path, activity));
        }
    }
}
