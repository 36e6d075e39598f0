package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class WebNewsHasCommentClickListener implements View.OnClickListener
{
    final WebNewsHasCommentActivity activity;

    WebNewsHasCommentClickListener(WebNewsHasCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The comment dialog opens only for a logged-in user. Otherwise the tap does nothing here.
        if (activity.isLoggedIn()) {
            activity.showCommentDialog();
        }
    }
}
