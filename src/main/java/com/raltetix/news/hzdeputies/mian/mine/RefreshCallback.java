/*
 * Passes a pull-to-refresh on the comment list to the fragment's loadData, ignoring any flags the
 * header supplies.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class RefreshCallback implements OnRefreshHeaderListener {

    final MyCommentFragment fragment;

    RefreshCallback(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... flags) {
        fragment.loadData();
    }
}
