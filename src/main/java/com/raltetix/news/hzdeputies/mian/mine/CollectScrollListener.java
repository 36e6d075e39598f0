/*
 * Loads the next page of collections when scrolling stops with the last adapter row visible,
 * provided no load is running and the footer is attached.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.widget.AbsListView;

class CollectScrollListener implements AbsListView.OnScrollListener {

    final CollectNewsFragment fragment;

    CollectScrollListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Positions are zero-based, so an adapter count of 17 matches only when position 16 is the
        // last row on screen.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && (view.getLastVisiblePosition() + 1) == view.getAdapter()
                .getCount()) {

            // The footer stays only while the last page had articles, so an empty page ends
            // further loading here.
            if (fragment.isTaskIdle() && fragment.listView.getFooterViewsCount() > 0) {
                if (fragment.isTaskRunning()) {
                    fragment.loadTask.cancel(true);
                }
                fragment.loadTask = fragment.new LoadCollectTask(false);
                fragment.loadTask.execute();
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

}
