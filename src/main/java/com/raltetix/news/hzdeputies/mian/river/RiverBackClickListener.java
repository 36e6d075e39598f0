/*
 * Closes the river screen when its back button is clicked, by finishing RiverActivity.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

class RiverBackClickListener implements View.OnClickListener {

    final RiverActivity activity;
    RiverBackClickListener(RiverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
