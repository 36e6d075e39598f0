/*
 * Downloads one remote image and copies it into the app's picture folder, then reports the saved
 * path to the owning SubmitDutyActivity. It runs on its own thread started by
 * SubmitDutyActivity.loadPhoto. The result goes back through the activity's handler as a message,
 * so the activity's lists and views are only touched on the UI thread.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.raltetix.news.hzdeputies.common.AppConfig;
import com.bumptech.glide.Glide;
import com.obdedex.lib.util.FileUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

class ImageSaveTask implements Runnable {
    final SubmitDutyActivity activity;
    final String imageUrl;
    ImageSaveTask(SubmitDutyActivity activity, String imageUrl){
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {

        // The Glide future's get() blocks until the download finishes, which is why this work is
        // done off the UI thread; an interrupted or failed download is only logged and no message
        // is sent.
        try {
            // Integer.MIN_VALUE requests the original image size
            File file = Glide.with(activity.getApplicationContext()).load(imageUrl).downloadOnly( Integer.MIN_VALUE,Integer.MIN_VALUE).get();
            /** 判断SD卡是否已经挂载*/
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                // Only when external storage is mounted is the file copied and reported; otherwise
                // the task ends silently and PhotoResultHandler never sees this image. The copy
                // keeps the cached file's name with ".jpg" appended.
                File docSaveDir = new File(AppConfig.picPath,file.getName()+".jpg");
                Log.d("File", file.getName()+"++++++++++++++++");
                FileUtils.copyFile(file,docSaveDir);
                Log.d("File", docSaveDir.getPath()+"++++++++++++++++");

                // what = 1 is the only code PhotoResultHandler acts on, and obj carries the saved
                // file path it appends to photoPaths.
                Message message = new Message();
                message.what= 1;
                message.obj = docSaveDir.getPath();
                activity.handler.sendMessage(message);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
    }
}
