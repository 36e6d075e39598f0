/*
 * Reloads the comment list through loadComments on every pull-to-refresh, ignoring any error flags
 * the header passes.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class ListCommentRefreshListener implements OnRefreshHeaderListener
{
    final ListCommentActivity activity;

    ListCommentRefreshListener(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... errorStatus) {
        activity.loadComments();
    }
}
