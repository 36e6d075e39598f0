/*
 * Opens the article-level comment dialog (newsId, type 1) without a login check;
 * ListCommentSendConfirmListener checks login when sending.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class ListCommentSubmitClickListener implements View.OnClickListener
{
    final ListCommentActivity activity;

    ListCommentSubmitClickListener(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showCommentDialog(activity.newsId, 1);
    }
}
