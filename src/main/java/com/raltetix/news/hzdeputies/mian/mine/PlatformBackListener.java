/*
 * Click handler that closes the MyPlatformActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class PlatformBackListener implements View.OnClickListener {

    final MyPlatformActivity activity;

    PlatformBackListener(MyPlatformActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
