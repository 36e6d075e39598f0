/*
 * Sends the leave dialog's text as feedback: it hides the keyboard, trims the input and starts the
 * activity's FeedbackTask with it, or shows a centered toast when the activity has no file detail
 * loaded.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

import java.net.URL;

class LeaveDialogSendListener implements View.OnClickListener {

    final FilesDetailActivity activity;
    final EditText contentEdit;

    LeaveDialogSendListener(FilesDetailActivity activity, EditText contentEdit) {
        this.activity = activity;
        this.contentEdit = contentEdit;
    }

    @Override
    public void onClick(View v) {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(activity, contentEdit);
        // Only trimmed here; an empty string is not rejected and goes to FeedbackTask as is.
        String input = contentEdit.getText().toString().trim();
        // 当前内容为空时提示
        if (activity.fileDetail == null) {
            activity.toast = Toast.makeText(activity, "当前内容为空", Toast.LENGTH_SHORT);
            activity.toast.setGravity(Gravity.CENTER, 0, 0);
            activity.toast.show();
        } else {
            activity.new FeedbackTask(input).execute(new URL[0]);
        }
    }
}
