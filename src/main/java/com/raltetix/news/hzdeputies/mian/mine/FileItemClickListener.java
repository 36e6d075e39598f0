/*
 * Opens the file behind a tapped row of the file detail list through FileOpenUtils; a null item or
 * a null or empty path is ignored without any message.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;
import android.widget.AdapterView;

import com.raltetix.news.hzdeputies.c.FileOpenUtils;
import com.raltetix.news.hzdeputies.model.FileDetailResult;

class FileItemClickListener implements AdapterView.OnItemClickListener {

    final FilesDetailActivity activity;

    FileItemClickListener(FilesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold FileDetailResult.Model.FileList items, or this cast throws
        // ClassCastException.
        FileDetailResult.Model.FileList item = (FileDetailResult.Model.FileList) parent.getItemAtPosition(position);
        if (item != null) {
            String filePath = item.getFilePath();
            if (filePath != null && filePath.length() != 0) {
                FileOpenUtils.openFile(activity, filePath);
            }
        }
    }
}
