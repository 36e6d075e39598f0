/*
 * Handles the back button on the file detail screen: it closes the screen unless the loaded detail
 * has file type 3 and no feedback has been given, in which case it shows a centered toast asking
 * the user to choose leave or attend.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class BackClickListener implements View.OnClickListener {

    final FilesDetailActivity activity;

    BackClickListener(FilesDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no detail loaded there is nothing to wait for, so the screen closes.
        if (activity.fileDetail == null) {
            activity.finish();
        } else {
            if (activity.fileDetail.getFileType() == 3) {// 会议需要反馈
                // 如果以提交反馈，则直接返回
                if (activity.fileDetail.isIffeedbacked()) {
                    activity.finish();
                } else {
                    // 没有提交反馈，提醒用户先提交反馈
                    activity.toast = Toast.makeText(activity, "请选择请假或参加", Toast.LENGTH_SHORT);
                    activity.toast.setGravity(Gravity.CENTER, 0, 0);
                    activity.toast.show();
                }
            } else {
                activity.finish();
            }
        }
    }

}
