/*
 * Runnable posted to the UI thread that opens the file a DownloadCallback saved, using that
 * callback's activity and path.
 */
package com.raltetix.news.hzdeputies.c;

class OpenFileTask implements Runnable {
    final DownloadCallback callback;

    OpenFileTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        FileOpenUtils.openInReader(callback.activity, callback.filePath);
    }
}
