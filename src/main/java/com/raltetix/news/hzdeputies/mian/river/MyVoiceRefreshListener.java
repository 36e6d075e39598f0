/*
 * Handles the pull-to-refresh gesture on the my-voice list by asking the fragment for a refresh
 * load.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class MyVoiceRefreshListener implements OnRefreshHeaderListener {

    final MyVoiceFragment fragment;

    MyVoiceRefreshListener(MyVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... values) {
        // Whatever flags arrive, the load starts again from page 1.
        if (values != null && values.length != 0 && !values[0]) {
            fragment.loadData(true);
            return;
        }
        fragment.loadData(true);
    }
}
