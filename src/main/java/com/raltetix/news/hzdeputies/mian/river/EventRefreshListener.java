package com.raltetix.news.hzdeputies.mian.river;

import android.support.v4.widget.SwipeRefreshLayout;

import java.net.URL;

class EventRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final EventDetailActivity activity;

    EventRefreshListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Each pull runs a new DetailLoadTask, passing an empty URL array as its argument.
        activity.new DetailLoadTask().execute(new URL[0]);
    }
}
