/*
 * Starts loading the next page when scrolling stops at the bottom of the article list.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final ArticleListFragment fragment;
    ListScrollListener(ArticleListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count includes header and footer rows: a spacer, 15 articles and the footer give 17,
        // so the check passes once row 16 is the last one visible.
        if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()){
            if(!fragment.isLoading()){
                if(fragment.listView.getFooterViewsCount() > 0){
                    ArticleListFragment.requestLoad(fragment, false);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
