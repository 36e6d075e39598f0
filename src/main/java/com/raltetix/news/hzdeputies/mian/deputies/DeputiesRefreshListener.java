/*
 * Handles pull-to-refresh for DeputiesListFragment by reloading from page 1 in both branches. When
 * the flag is absent or true, it also restarts the class load if firstClasses is still empty, for
 * example after a failed class request.
 */
package com.raltetix.news.hzdeputies.mian.deputies;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class DeputiesRefreshListener implements OnRefreshHeaderListener {
    final DeputiesListFragment fragment;

    DeputiesRefreshListener(DeputiesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... params) {
        if (params == null || params.length == 0 || params[0]) {

            fragment.loadDeputies(true);

            if (fragment.firstClasses != null && fragment.firstClasses.size() == 0)
                fragment.new ClassifyLoadTask().execute();
        } else {

            fragment.loadDeputies(true);

        }
    }
}
