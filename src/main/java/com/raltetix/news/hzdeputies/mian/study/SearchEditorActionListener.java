/*
 * Starts a new search when the keyboard's search action fires. Empty input after trimming only
 * shows a toast. Otherwise it clears the results, resets the page, runs a SearchTask, records the
 * keyword in history and hides the keyboard.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

import java.net.URL;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            activity.keyword = activity.searchEdit.getText().toString().trim();
            if(activity.keyword == null || activity.keyword.length() ==0){
                Toast.makeText(activity, "请输入搜索关键字",Toast.LENGTH_SHORT).show();
            }
            else
            {
                activity.articles.clear();
                // 0 becomes 1 in onPreExecute, so page 1 is requested first.
                activity.pageIndex = 0;
                activity.searchTask = activity.new SearchTask(activity.keyword, true);
                activity.searchTask.execute(new URL[]{});
                activity.saveHistory(activity.keyword);
                KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
            }
        }

        // Returns true for every action, search or not, so each editor action counts as handled.
        return true;
    }


}
