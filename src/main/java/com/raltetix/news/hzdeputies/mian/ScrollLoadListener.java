/*
 * Asks for the next page when scrolling stops with the last adapter row on screen. This happens
 * only while no load is running and the footer is attached. handleResult removes the footer after
 * an empty page, which ends paging.
 */
package com.raltetix.news.hzdeputies.mian;

import android.widget.AbsListView;

class ScrollLoadListener implements AbsListView.OnScrollListener {
    final ArticleListFragment fragment;

    ScrollLoadListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() + 1 == view.getAdapter()
                .getCount()) {
            if (!fragment.isLoading() && fragment.listView.getFooterViewsCount() > 0) {
                if (fragment.listView.getFooterViewsCount() > 0) {
                    fragment.loadArticles(2);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
