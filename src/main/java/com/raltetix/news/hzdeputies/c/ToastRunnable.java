/*
 * Posted by Downloader through its handler to show a short toast for a string resource, using the
 * downloader's context.
 */
package com.raltetix.news.hzdeputies.c;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final Downloader downloader;
    final int messageId;

    ToastRunnable(Downloader downloader, int messageId) {
        this.downloader = downloader;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Toast.makeText(downloader.context, messageId, Toast.LENGTH_SHORT).show();
    }
}
