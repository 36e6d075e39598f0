/*
 * Requests the next page of meeting files through loadFiles(false) when scrolling stops on the
 * last row, isLoading reports no load in progress, and the list has a footer.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.widget.AbsListView;

class MeetingLoadMoreListener implements AbsListView.OnScrollListener {

    final FilesMeetingActivity activity;

    MeetingLoadMoreListener(FilesMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The adapter count here includes footer rows, so reaching the visible footer meets
            // this test.
            if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                    && !activity.isLoading()
                    && activity.listView.getFooterViewsCount() > 0) {
                if (activity.listView.getFooterViewsCount() > 0) {
                    activity.loadFiles(false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
