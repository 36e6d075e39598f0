/*
 * Opens the article-level comment dialog (newsId, type 1) only after checkLogin passes; otherwise
 * the click does nothing further here.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class ListCommentCheckedClickListener implements View.OnClickListener
{
    final ListCommentActivity activity;

    ListCommentCheckedClickListener(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkLogin()) {
            activity.showCommentDialog(activity.newsId, 1);
        }
    }
}
