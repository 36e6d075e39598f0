package com.raltetix.news.hzdeputies.mian.mine;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import network.HttpCall;
import network.HttpResponse;
import network.ResponseCallback;

class FileDownloadCallback implements ResponseCallback {
  final FilesMeetingActivity activity;
  final String filePath;

  FileDownloadCallback(FilesMeetingActivity activity,String filePath){
    this.activity = activity;
    this.filePath = filePath;
  }

  @Override
  public void onFailure(HttpCall call, IOException e) {

  }

  @Override
  public void onResponse(HttpCall call, HttpResponse response) {
    InputStream is = response.getBody().getByteStream();
    int len = 0;
    int size = (int) response.getBody().getContentLength();
    int sum = 0;
    byte[] buf = new byte[2048];
    try {
      FileOutputStream fos = new FileOutputStream(new File(filePath));
      while ((len = is.read(buf)) != -1) {
        fos.write(buf, 0, len);
        sum += len;
      }
      fos.flush();
    } catch (IOException e) {
      e.printStackTrace();
    }
    Log.d("FileDownload",response.getBody().getContentType().toString());
    Log.d("FileDownload",response.getBody().toString());

    Log.d("FileDownload","文件下载成功");
    activity.runOnUiThread(new FileDownloadDoneRunnable(this));
  }
}
