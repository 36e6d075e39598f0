/*
 * Handles pull-to-refresh on the search results. It cancels any running search, then, unless the
 * first flag is false, restarts the current keyword from page one.
 */
package com.raltetix.news.hzdeputies.mian.study;

import com.obdedex.lib.view.OnRefreshHeaderListener;

import java.net.URL;

class RefreshListener implements OnRefreshHeaderListener {

    final SearchActivity activity;

    RefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... refresh) {

        if (activity.isSearching()) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the stopped page
            // is not appended.
            activity.searchTask.cancel(true);
        }

        if (refresh == null || refresh.length == 0 || refresh[0]) {
            activity.articles.clear();
            activity.articleAdapter.notifyDataSetChanged();
            activity.pageIndex = 0;
            // Removing the footer blocks load-more until the new first page puts it back.
            if (activity.footer != null) {
                activity.listView.removeFooterView(activity.footer);
            }
            activity.searchTask = activity.new SearchTask(activity.keyword, true);
            activity.searchTask.execute(new URL[]{});
        }
    }

}
