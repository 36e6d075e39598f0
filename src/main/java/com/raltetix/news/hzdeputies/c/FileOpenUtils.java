package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.util.Log;

import b.ac;
import b.ag;

import com.raltetix.news.hzdeputies.common.AppConfig;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class FileOpenUtils {
    static void openInReader(Activity activity , String path){
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("style", "1");
        hashMap.put("local", "true");

        QbSdk.openFileReader(activity, path, hashMap, new FileReaderCallback());
    }

    public static void openOrDownload(Activity activity, String urlStr) {
        ac client = new ac();

        String url = null;
        try {
            url = URLDecoder.decode(urlStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String fileName = url.substring(url.lastIndexOf("/"));
        final String path = AppConfig.DOWNLOAD_DIR + File.separator + fileName;
        File file = new File(path);
        if (file.exists()) {
            openInReader(activity, path);
            Log.d("xiaohong", "文件cunzai");
        } else {
            ag request = new ag.a_2().a(url).a();
            client.a(request).a(new DownloadCallback(path, activity));
        }
    }
}
