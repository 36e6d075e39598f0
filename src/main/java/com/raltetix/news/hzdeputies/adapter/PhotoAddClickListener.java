/*
 * When the host's photo count is below its maxCount, asks the host's dialog to choose a photo.
 * Otherwise it shows a toast saying that at most maxCount pictures can be uploaded.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;
import android.widget.Toast;

class PhotoAddClickListener implements View.OnClickListener {
    final PhotoGridAdapter host;

    PhotoAddClickListener(PhotoGridAdapter adapter) {
        host = adapter;
    }

    public void onClick(View v) {
        if (host.photos.size() < host.maxCount) {
            host.dialog.choosePhoto();
        } else {
            String str = "最多只能上传" + host.maxCount + "张图片";
            Toast.makeText(host.activity, str, Toast.LENGTH_SHORT).show();
        }
    }
}
