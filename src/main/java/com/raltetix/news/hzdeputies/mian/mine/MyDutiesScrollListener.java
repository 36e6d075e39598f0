/*
 * Loads the next page of duties when the list comes to rest with its last row in view. Before
 * calling loadDuties(false), it checks that MyDutiesActivity is not already loading and that the
 * list still has a footer view.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.widget.AbsListView;

class MyDutiesScrollListener implements AbsListView.OnScrollListener {

    final MyDutiesActivity activity;

    MyDutiesScrollListener(MyDutiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Compares against the count reported by the list's adapter. With 20 rows plus a
                // footer that count is 21, so the check passes once position 20 is visible.
                if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()) {
                    // Skipped while isLoading reports true, so a scroll that ends during a load
                    // starts no second request.
                    if (!activity.isLoading()) {
                        //只有存在底部视图时才加载下一页
                        if (activity.listView.getFooterViewsCount() > 0) {
                            if (activity.listView.getFooterViewsCount() > 0) {
                                activity.loadDuties(false);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
