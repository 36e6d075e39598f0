/*
 * Turns a header refresh into a first-page reload of meeting files through loadFiles(true), with
 * the same call whatever flags arrive, including none or null.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class ReloadCallback implements OnRefreshHeaderListener {

    final FilesMeetingActivity activity;

    ReloadCallback(FilesMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean... flags) {
        if (flags != null && flags.length != 0 && !flags[0]) {
            activity.loadFiles(true);
        } else {
            activity.loadFiles(true);
        }
    }
}
