/*
 * Opens the comment dialog to reply to a layered comment. It passes the comment's idx with type 0,
 * while the article-level buttons pass newsId with 1.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import com.raltetix.news.hzdeputies.adapter.CommentAdapter;
import com.raltetix.news.hzdeputies.model.LayerComment;

class LayerCommentCallback implements CommentAdapter.ReplyListener
{
    final ListCommentActivity activity;

    LayerCommentCallback(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReply(LayerComment comment) {
        activity.showCommentDialog(comment.getIdx(), 0);
    }
}
