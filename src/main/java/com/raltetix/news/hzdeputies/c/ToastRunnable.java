package com.raltetix.news.hzdeputies.c;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    final Downloader handler;
    final int messageId;

    ToastRunnable(Downloader handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        Toast.makeText(handler.context, messageId, Toast.LENGTH_SHORT).show();
    }
}
