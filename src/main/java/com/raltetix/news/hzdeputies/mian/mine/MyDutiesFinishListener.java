/*
 * Click handler that closes the MyDutiesActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class MyDutiesFinishListener implements View.OnClickListener {

    final MyDutiesActivity activity;

    MyDutiesFinishListener(MyDutiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
