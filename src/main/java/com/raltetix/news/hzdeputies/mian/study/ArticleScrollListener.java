/*
 * Starts loading the next page of the fragment's list when scrolling stops with the last row in
 * view.
 */
package com.raltetix.news.hzdeputies.mian.study;

import android.widget.AbsListView;

class ArticleScrollListener implements AbsListView.OnScrollListener {
    final ArticleListFragment fragment;

    ArticleScrollListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // All four must hold: scrolling is idle, the last position of the list's adapter is
        // visible, no load is running, and the footer is present. That adapter's count covers the
        // header and footer rows as well as the articles.
        if(i == SCROLL_STATE_IDLE
                && absListView.getLastVisiblePosition() + 1 == absListView.getAdapter().getCount()
                && ! fragment.isLoading()
                && fragment.listView.getFooterViewsCount() >0) {
            if (fragment.listView.getFooterViewsCount() > 0) {
                ArticleListFragment.startLoading(fragment, false);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }


}
