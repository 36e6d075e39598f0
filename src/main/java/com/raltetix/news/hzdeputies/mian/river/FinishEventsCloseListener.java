/*
 * Closes the finished-events screen when the view this listener is attached to is clicked, by
 * finishing that activity.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.view.View;

class FinishEventsCloseListener implements View.OnClickListener {

    final FinishEventsActivity activity;

    FinishEventsCloseListener(FinishEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
