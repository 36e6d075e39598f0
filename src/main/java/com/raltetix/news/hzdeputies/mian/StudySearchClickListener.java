/*
 * Opens SearchActivity from StudyActivity when the view is clicked.
 */
package com.raltetix.news.hzdeputies.mian;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.mian.study.SearchActivity;

class StudySearchClickListener implements View.OnClickListener {

    final StudyActivity activity;

    StudySearchClickListener(StudyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, SearchActivity.class);
        activity.startActivity(i);
    }
}
