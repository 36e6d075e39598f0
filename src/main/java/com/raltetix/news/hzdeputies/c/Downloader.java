/*
 * Extends the library FileDownloader so each logged error also shows a toast, posted through the
 * inherited handler.
 */
package com.raltetix.news.hzdeputies.c;

import android.content.Context;

import com.raltetix.news.hzdeputies.R;
import com.obdedex.lib.communication.http.FileDownloader;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public class Downloader extends FileDownloader {

    private boolean showToast = true;

    public Downloader(Context ctx) {
        super(ctx);
    }

    @Override
    protected void logError(Exception ex){
        super.logError(ex);
        if(showToast) {
            int stringId;
            // Socket, interrupted-I/O (which covers timeouts), unknown-host and unknown-service
            // errors count as network problems; every other exception shows the system-error
            // message.
            if (ex instanceof SocketException || ex instanceof InterruptedIOException ||
                    ex instanceof UnknownHostException || ex instanceof UnknownServiceException) {
                stringId = R.string.err_network;
            } else {
                stringId = R.string.err_system;
            }
            handler.post(new ToastRunnable(this, stringId));
        }
    }

}
