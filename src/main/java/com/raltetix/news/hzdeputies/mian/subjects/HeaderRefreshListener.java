/*
 * Reloads the first page when the list's pull-down header asks for a refresh.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class HeaderRefreshListener implements OnRefreshHeaderListener {
    final ArticleListFragment fragment;
    HeaderRefreshListener(ArticleListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... refresh) {
        // Both branches request a refresh load, so neither the flag passed in nor its absence
        // changes the outcome.
        if(refresh == null || refresh.length == 0 || refresh[0]){
            ArticleListFragment.requestLoad(fragment, true);
        }else{
            ArticleListFragment.requestLoad(fragment, true);
        }
    }
}
