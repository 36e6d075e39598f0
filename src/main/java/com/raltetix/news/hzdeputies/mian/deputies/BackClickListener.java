/*
 * Click listener that ends the given SuggestionDetailsActivity by calling finish(); that activity
 * attaches it to its back button.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SuggestionDetailsActivity activity;
    BackClickListener(SuggestionDetailsActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
