/*
 * Handles pull-to-refresh in MoreActivity by calling loadData(true). Both branches do the same
 * thing, so the flag passed has no effect.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class MoreRefreshListener implements OnRefreshHeaderListener {
    final MoreActivity activity;

    MoreRefreshListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... params) {
        if (params == null || params.length == 0 || params[0]) {

            activity.loadData(true);

        } else {

            activity.loadData(true);

        }
    }
}
