package com.raltetix.news.hzdeputies.mian.deputies;

import android.view.View;

/**
 * Finishes MoreActivity, returning to the screen that started it.
 */
class BackClickListener2 implements View.OnClickListener {
    final MoreActivity activity;

    BackClickListener2(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
