/*
 * Loads the next page of DeputiesListFragment when scrolling stops at the end of the list,
 * provided no deputies load is running and the footer is attached.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import android.widget.AbsListView;

class DeputiesScrollListener implements AbsListView.OnScrollListener {
    final DeputiesListFragment fragment;

    DeputiesScrollListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The last visible position plus one equals the adapter count only when the final row
            // is on screen; for example, with 20 rows the last visible index is 19.
            if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()) {
                if (!fragment.isLoadingDeputies()) {
                    // The footer is attached only after a load that was not an empty refresh, so
                    // its presence gates paging.
                    if (fragment.refreshListView.getFooterViewsCount() > 0) {
                        if (fragment.refreshListView.getFooterViewsCount() > 0)
                            fragment.loadDeputies(false);
                    }
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
