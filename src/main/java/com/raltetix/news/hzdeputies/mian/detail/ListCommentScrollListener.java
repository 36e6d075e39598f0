/*
 * Starts loading the next page of comments when the list comes to rest at its last row.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.os.AsyncTask;
import android.widget.AbsListView;

class ListCommentScrollListener implements AbsListView.OnScrollListener
{
    final ListCommentActivity activity;

    ListCommentScrollListener(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 adapter rows, last visible position 19 gives 20 == 20, so a page loads. Nothing
        // loads without a footer view or while a task runs.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && ((view.getLastVisiblePosition() + 1 == view.getAdapter().getCount())) && (canLoadMore()) && (activity.listView.getFooterViewsCount() > 0))
        {
            activity.loadTask = activity.new LoadCommentsTask(false);
            activity.loadTask.execute(new Boolean[0]);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    /**
     * A PENDING or FINISHED task allows a new load; storing the task in activity.loadTask is what
     * lets this check see a running one.
     */
    private boolean canLoadMore() {
        return (activity.loadTask == null) || (activity.loadTask.getStatus() != AsyncTask.Status.RUNNING);
    }
}
