/*
 * Turns a pull-to-refresh on the fragment's list into a reload from the first page.
 */
package com.raltetix.news.hzdeputies.mian.study;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class ArticleRefreshListener implements OnRefreshHeaderListener {
    final ArticleListFragment fragment;

    ArticleRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh(boolean... flag) {
        // Both branches start a refresh, so the flag, present or not, does not change what
        // happens.
        if(flag != null && flag.length != 0 && !flag[0])
        {
            ArticleListFragment.startLoading(fragment, true);
        }
        else
        {
            ArticleListFragment.startLoading(fragment, true);
        }
    }
}
