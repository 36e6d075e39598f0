/*
 * Starts a load-more on the all-voice list when scrolling stops at its bottom.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.widget.AbsListView;

class AllVoiceScrollListener implements AbsListView.OnScrollListener {

    final AllVoiceFragment fragment;

    AllVoiceScrollListener(AllVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Example: if the adapter reports 17 items, the load fires only when scrolling has stopped
        // with position 16 visible.
        if (scrollState == SCROLL_STATE_IDLE
                &&absListView.getLastVisiblePosition()+1 == absListView.getAdapter().getCount()) {
            // Skipped while isLoading is true, so stopping a second scroll during a request starts
            // nothing.
            if (!fragment.isLoading()) {
                // 当没有滚动时，并且最后一个可见的item位置和adapter的长度相等时才去加载数据
                if (fragment.listView.getFooterViewsCount() > 0) {
                    // 加入了footer说明加载了数据，加载更多数据
                    fragment.loadData(false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                            int totalItemCount) {

    }
}
