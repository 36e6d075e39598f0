/*
 * Closes the subject activity when its back button is tapped, by finishing the activity given at
 * construction.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainZTActivity activity;
    BackClickListener(MainZTActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
