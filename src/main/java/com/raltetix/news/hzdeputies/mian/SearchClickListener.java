/*
 * Opens SearchActivity from PublishActivity when the view is clicked.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.mian.study.SearchActivity;

class SearchClickListener implements View.OnClickListener {

    final PublishActivity activity;

    SearchClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SearchActivity.class);
        activity.startActivity(i);
    }
}
