/*
 * Runs a meeting file search when the keyboard's search action fires: it stores the trimmed text
 * as the activity's keyword, then either warns about an empty keyword or reloads the list from the
 * first page and hides the keyboard.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final FilesMeetingActivity activity;

    SearchEditorActionListener(FilesMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.keyword = activity.searchEdit.getText().toString().trim();
            if (activity.keyword == null || activity.keyword.length() == 0) {
                Toast.makeText(activity, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            } else {
                activity.loadFiles(true);
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
            }
        }
        // Returning true consumes every editor action, search or not.
        return true;
    }
}
