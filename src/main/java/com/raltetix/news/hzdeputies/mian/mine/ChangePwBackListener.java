/*
 * Click handler that closes the ChangePwActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class ChangePwBackListener implements View.OnClickListener {

    final ChangePwActivity activity;

    ChangePwBackListener(ChangePwActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
