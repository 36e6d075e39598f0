/*
 * Click handler that closes the MineCollectActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class MineCollectFinishListener implements View.OnClickListener {
    final MineCollectActivity activity;

    MineCollectFinishListener(MineCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
