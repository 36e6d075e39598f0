/*
 * Starts a refresh load when the list's refresh header fires. Any load still running is cancelled
 * first, and a cancelled AsyncTask never reaches onPostExecute, so only the newest result updates
 * the list.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import com.obdedex.lib.view.OnRefreshHeaderListener;

class CollectRefreshListener implements OnRefreshHeaderListener {

    final CollectNewsFragment fragment;

    CollectRefreshListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean... params) {
        if (fragment.isTaskRunning()) {
            fragment.loadTask.cancel(true);
        }
        fragment.loadTask = fragment.new LoadCollectTask(true);
        fragment.loadTask.execute();
    }

}
