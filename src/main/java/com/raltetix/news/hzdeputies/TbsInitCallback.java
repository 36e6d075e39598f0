/*
 * Receives the X5 (QbSdk) initialization callbacks. It logs whether view initialization succeeded
 * and, when it failed, calls TbsDownloader.needDownload with the application context.
 */
package com.raltetix.news.hzdeputies;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;

class TbsInitCallback implements QbSdk.PreInitCallback {
    final AheadApplication app;
    TbsInitCallback(AheadApplication app) {
        this.app = app;
    }
    @Override
    public void onCoreInitFinished() {
    }
    @Override
    public void onViewInitFinished(boolean initSuccess) {
        Log.e("app111111111111", " onViewInitFinished is " + initSuccess);
        if(!initSuccess){
            TbsDownloader.needDownload(app.getApplicationContext() ,false);
        }
    }
}
