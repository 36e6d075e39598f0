/*
 * Closes MoreActivity by finishing it when the bound view is clicked.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class MoreBackClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreBackClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
