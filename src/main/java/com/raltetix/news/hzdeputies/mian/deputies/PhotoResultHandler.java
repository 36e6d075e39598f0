/*
 * Receives the saved-image messages from ImageSaveTask on the thread that owns the handler. Each
 * message adds one local path to the activity's photo list, refreshes the photo grid and restores
 * the page title once every remote image has been saved.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class PhotoResultHandler extends Handler {
    final SubmitDutyActivity activity;
    PhotoResultHandler(SubmitDutyActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored.
        if(msg.what==1) {
            activity.photoPaths.add((String) msg.obj);
            Log.d("File", activity.photoPaths.size() + "++++++++++++++++");

            activity.photoAdapter.notifyDataSetChanged();
            // Equality with the number of remote URLs marks the last download; a download that
            // never reports keeps the loading title shown.
            if (activity.imageSrcs.size() == activity.photoPaths.size()) {
                activity.titleView.setText("编辑履职信息");
            }
        }
    }
}
