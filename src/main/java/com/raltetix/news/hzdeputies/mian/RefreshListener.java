/*
 * Runs when the list is pulled. It first cancels any running load, then starts a reload: no
 * argument or true gives type 0, and false gives type 1.
 */
package com.raltetix.news.hzdeputies.mian;

class RefreshListener implements com.obdedex.lib.view.OnRefreshHeaderListener {

    final ArticleListFragment fragment;

    RefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... params) {
        if (fragment.isLoading()) fragment.loadTask.cancel(true);
        if (params == null || params.length == 0 || params[0])
            fragment.loadArticles(0);
        else
            fragment.loadArticles(1);
    }
}
