/*
 * Handles the cancel button: hides the soft keyboard for the focused view, then closes the search
 * screen.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.view.View;

import com.raltetix.news.hzdeputies.c.KeyboardUtils;

class BackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    BackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity, activity.getCurrentFocus());
        activity.finish();
    }


}
