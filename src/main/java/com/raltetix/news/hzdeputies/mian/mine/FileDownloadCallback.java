/*
 * OkHttp callback that writes a downloaded response body to filePath and hands the path back to
 * FilesMeetingActivity on success. onResponse runs on an OkHttp worker thread and copies the body
 * stream to disk in 2048-byte chunks. It then posts FileDownloadDoneRunnable to the UI thread,
 * which opens the file. A read or write error deletes the file and returns before anything is
 * opened.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class FileDownloadCallback implements Callback {
  final FilesMeetingActivity activity;
  final String filePath;

  FileDownloadCallback(FilesMeetingActivity activity,String filePath){
    this.activity = activity;
    this.filePath = filePath;
  }

  @Override
  public void onFailure(Call call, IOException e) {

  }

  @Override
  public void onResponse(Call call, Response response) {
    InputStream is = response.body().byteStream();
    int len = 0;
    int size = (int) response.body().contentLength();
    int sum = 0;
    byte[] buf = new byte[2048];
    // The response and the file stream are both closed when this block exits, whether the copy
    // finished or threw.
    try (response; FileOutputStream fos = new FileOutputStream(new File(filePath))) {
      while ((len = is.read(buf)) != -1) {
        fos.write(buf, 0, len);
        sum += len;
      }
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
      // Deleting here means a truncated download is not left at filePath.
      new File(filePath).delete();
      return;
    }
    Log.d("FileDownload",response.body().contentType().toString());
    Log.d("FileDownload",response.body().toString());

    Log.d("FileDownload","文件下载成功");
    // Opening the file touches the activity's UI, so it is posted to the UI thread instead of
    // running on this worker thread.
    activity.runOnUiThread(new FileDownloadDoneRunnable(this));
  }
}
