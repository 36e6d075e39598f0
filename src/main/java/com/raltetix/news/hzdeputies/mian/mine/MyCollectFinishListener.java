/*
 * Click handler that closes the MyCollectActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class MyCollectFinishListener implements View.OnClickListener {

    final MyCollectActivity activity;

    MyCollectFinishListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
