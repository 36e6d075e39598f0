/*
 * Routes a tap on the meeting files list by the activity's listType: type 1 downloads and opens
 * the row's file, any other type opens FilesDetailActivity for that row, passing its id and file
 * type as extras.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.c.NetworkUtils;
import com.raltetix.news.hzdeputies.model.MeetingFilesResult;

class MeetingFileClickListener implements AdapterView.OnItemClickListener {

    final FilesMeetingActivity activity;

    MeetingFileClickListener(FilesMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold MeetingFilesResult.Model.DataModel items for this cast to succeed.
        MeetingFilesResult.Model.DataModel listItem = (MeetingFilesResult.Model.DataModel) parent.getItemAtPosition(position);
        if (listItem != null) {
            // 下载并打开文件
            if (1 == activity.listType) {
                // 没有网络则不处理
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    return;
                }
                String filePath = listItem.getFilePath();
                // An empty path gets a toast instead of a download attempt.
                if (filePath == null || filePath.length() == 0) {
                    Toast.makeText(activity, "文件不存在", Toast.LENGTH_SHORT).show();
                } else {
                    activity.downloadAndOpen(listItem.getFilePath());
                }
            }
            // 进入会议详情界面
            else {
                Intent intent = new Intent(activity, FilesDetailActivity.class);
                intent.putExtra("FILE_ID", listItem.getId());
                intent.putExtra("FILE_TYPE", listItem.getFileType());
                activity.startActivity(intent);
            }
        }
    }
}
