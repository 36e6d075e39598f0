/*
 * Closes MySituationActivity by finishing it when the bound view is clicked.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

class SituationBackClickListener implements View.OnClickListener {
    final MySituationActivity activity;

    SituationBackClickListener(MySituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
