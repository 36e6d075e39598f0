package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;
import android.widget.EditText;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

/**
 * Cancel button of the leave dialog. It hides the keyboard opened for contentEdit, then closes
 * leaveDialog.
 */
class LeaveDialogCancelListener implements View.OnClickListener {

    final FilesDetailActivity activity;
    final EditText contentEdit;

    LeaveDialogCancelListener(FilesDetailActivity activity, EditText contentEdit) {
        this.activity = activity;
        this.contentEdit = contentEdit;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity, contentEdit);
        activity.leaveDialog.dismiss();
    }
}
