/*
 * Requests the next page when scrolling stops with the last adapter row visible, no list task
 * running and the load-more footer attached. The footer check keeps paging off until the first
 * list result has arrived.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final DeputySuggestionFragment fragment;

    LoadMoreScrollListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount() && !this.fragment.isLoading() && this.fragment.refreshListView.getFooterViewsCount() > 0) {
            this.fragment.loadSuggestions(false);
        }

    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
