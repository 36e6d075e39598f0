/*
 * Loads the next page of comments when the list comes to rest on its last row, starting a new
 * LoadCommentTask on the fragment unless one is already running.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.os.AsyncTask;
import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final MyCommentFragment fragment;

    LoadMoreScrollListener(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with 21 adapter rows, a last visible position of 20 gives 21 and triggers a
            // load; a footer must also be attached.
            if (view.getLastVisiblePosition() + 1 == view.getAdapter().getCount()
                    && isNotLoading()
                    && fragment.listView.getFooterViewsCount() > 0) {

                fragment.loadTask = fragment.new LoadCommentTask(false);
                fragment.loadTask.execute(new Boolean[0]);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * A task that is pending or finished does not block a new one.
     */
    private boolean isNotLoading() {
        return fragment.loadTask == null
                || fragment.loadTask.getStatus() != AsyncTask.Status.RUNNING;
    }
}
