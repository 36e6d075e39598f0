/*
 * Loads the next page of MyVoiceActivity's list once scrolling stops with the last adapter row
 * visible.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.widget.AbsListView;

class MyVoiceScrollListener implements AbsListView.OnScrollListener {

    final MyVoiceActivity activity;

    MyVoiceScrollListener(MyVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when the last adapter position, which counts header and footer rows, is on
        // screen, no load task is running, and a footer is attached. Without a footer, scrolling
        // never pages.
        if (scrollState == SCROLL_STATE_IDLE && view.
                getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                && !activity.isLoading() && activity.listView.getFooterViewsCount() > 0
                    && activity.listView.getFooterViewsCount() > 0) {
            activity.loadVoices(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
