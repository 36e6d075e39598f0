/*
 * Loads the next page of VoiceListFragment's list once scrolling stops with the last adapter row
 * visible.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.widget.AbsListView;

class VoiceListScrollListener implements AbsListView.OnScrollListener {

    final VoiceListFragment fragment;

    VoiceListScrollListener(VoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires only when the last adapter position, which counts header and footer rows, is on
        // screen, no load task is running, and a footer is attached. The footer is absent until
        // the first load finishes and after an empty online refresh.
        if (scrollState == SCROLL_STATE_IDLE && view.
                getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                && !fragment.isLoading() && fragment.listView.getFooterViewsCount() > 0
                    && fragment.listView.getFooterViewsCount() > 0) {
            fragment.loadVoices(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
