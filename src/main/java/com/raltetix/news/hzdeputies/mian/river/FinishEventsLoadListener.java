/*
 * Handles the pull-to-refresh gesture on the finished-events screen by asking the activity to
 * reload its events.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class FinishEventsLoadListener implements OnRefreshHeaderListener {

    final FinishEventsActivity activity;

    FinishEventsLoadListener(FinishEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... values) {
        // Every path calls loadEvents with true, whatever flags arrive.
        if (values != null && values.length != 0 && !values[0]) {
            activity.loadEvents(true);
            return;
        }
        activity.loadEvents(true);
    }
}
