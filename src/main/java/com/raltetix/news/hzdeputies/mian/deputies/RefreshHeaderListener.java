/*
 * Handles the pull-to-refresh gesture by reloading page 1 with the current filters. When the flag
 * is missing or true, it also refetches the filter choices, but only while both lists are still
 * empty.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class RefreshHeaderListener implements OnRefreshHeaderListener {
    final DeputySuggestionFragment fragment;

    RefreshHeaderListener(DeputySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... isRefresh) {
        // Both branches refresh the list; a first argument of false only skips the retry of the
        // filter choices.
        if (isRefresh != null && isRefresh.length != 0 && !isRefresh[0]) {
            this.fragment.loadSuggestions(true);
        } else {
            this.fragment.loadSuggestions(true);
            // reload the filter categories if they were never loaded
            if(this.fragment.types.size()==0&&this.fragment.statuses.size()==0){
                fragment.new ClassifyLoadTask().execute();
            }
        }
    }
}
