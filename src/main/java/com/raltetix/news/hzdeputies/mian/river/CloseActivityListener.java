/*
 * Closes EventDetailActivity when the attached view is clicked, by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final EventDetailActivity activity;

    CloseActivityListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
