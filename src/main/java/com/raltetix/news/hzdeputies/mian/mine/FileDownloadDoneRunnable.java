/*
 * Runs on the UI thread after a download succeeds and asks the callback's activity to open the
 * file the callback saved at filePath.
 */
package com.raltetix.news.hzdeputies.mian.mine;

class FileDownloadDoneRunnable implements Runnable {

  final FileDownloadCallback callback;

  FileDownloadDoneRunnable(FileDownloadCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    callback.activity.openFile(callback.filePath);
  }
}
