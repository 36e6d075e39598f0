/*
 * Opens the comment dialog on WebNewsHasCommentActivity only when isLoggedIn returns true;
 * otherwise the click does nothing here.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class WriteCommentClickListener implements View.OnClickListener
{
    final WebNewsHasCommentActivity activity;

    WriteCommentClickListener(WebNewsHasCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isLoggedIn()) {
            activity.showCommentDialog();
        }
    }
}
