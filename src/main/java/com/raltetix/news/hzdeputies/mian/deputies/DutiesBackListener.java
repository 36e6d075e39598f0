/*
 * Click listener that closes the given DutiesDetailActivity by calling finish() on it, whichever
 * view was clicked.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class DutiesBackListener implements View.OnClickListener {
    final DutiesDetailActivity activity;
    DutiesBackListener(DutiesDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
