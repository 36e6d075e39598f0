/*
 * Receives the OkHttp response for a file download, streams the body to filePath and, on success,
 * asks the activity's UI thread to open the saved file in the reader. Failures of the call itself
 * are ignored, so nothing opens then.
 */
package com.raltetix.news.hzdeputies.c;

import android.app.Activity;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class DownloadCallback implements Callback {
    final String filePath;
    final Activity activity;

    DownloadCallback(String filePath, Activity activity) {
        this.filePath = filePath;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {
        // Non-2xx responses are closed and dropped without creating a file.
        if (!response.isSuccessful()) {
            response.close();
            return;
        }
        InputStream is = response.body().byteStream();
        // Copies in 2048-byte chunks until read returns -1; this runs on OkHttp's background
        // thread.
        byte[] buf = new byte[2048];
        int totals = 0;
        int contentLength = (int) response.body().contentLength();
        final FileOutputStream fos;
        try {
            fos = new FileOutputStream(new File(filePath));
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                totals += len;
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so a later openFile won't find it and open a
            // truncated copy.
            new File(filePath).delete();
            return;
        }
        Log.d("xiaohong", response.body().contentType().toString());
        Log.d("xiaohong", response.body().toString());
        Log.d("xiaohong", "文件下载成功");
        activity.runOnUiThread(new OpenFileTask(this));
    }
}
