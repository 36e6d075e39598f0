/*
 * Requests the next page of search results when scrolling stops at the end of the list, using the
 * keyword of the current search.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.widget.AbsListView;

import java.net.URL;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final SearchActivity activity;

    LoadMoreScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // SearchTask keeps the footer only after a page that may have more behind it, so a missing
        // footer means nothing more to load. The task is not silent, so the footer shows its
        // loading state.
        if(i == SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() + 1 == absListView.getAdapter().getCount()
                && !activity.isSearching()
                && activity.listView.getFooterViewsCount() > 0)
        {
            activity.searchTask = activity.new SearchTask(activity.keyword, false);
            activity.searchTask.execute(new URL[]{});
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}
