/*
 * Click handler that closes the MyCommentActivity it was built with by calling finish on it.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.view.View;

class MyCommentFinishListener implements View.OnClickListener {

    final MyCommentActivity activity;

    MyCommentFinishListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
