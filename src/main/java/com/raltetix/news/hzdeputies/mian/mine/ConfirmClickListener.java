package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;
import android.widget.EditText;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

/**
 * Confirm button of the leave dialog. It hides the keyboard opened for searchText, then closes
 * leaveDialog.
 */
class ConfirmClickListener implements View.OnClickListener {

    final FilesDetailActivity activity;
    final EditText searchText;

    ConfirmClickListener(FilesDetailActivity activity, EditText searchText) {
        this.activity = activity;
        this.searchText = searchText;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity, searchText);
        activity.leaveDialog.dismiss();
    }
}
