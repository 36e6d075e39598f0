/*
 * Asks MoreActivity for the next page when scrolling stops with the last row on screen, no load is
 * running, and its list has a footer attached.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.widget.AbsListView;

class MoreScrollListener implements AbsListView.OnScrollListener {
    final MoreActivity activity;

    MoreScrollListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // For example, with 20 rows this check passes when the last visible position is 19.
            if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()) {
                if (!activity.isLoading()) {
                    if (activity.listView.getFooterViewsCount() > 0) {
                        activity.loadData(false);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
