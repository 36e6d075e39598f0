/*
 * Flips the main comment's hasMore flag and redraws the list, so getView switches the text between
 * 4 lines and unlimited lines. CommentAdapter attaches it only when a main comment exists.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.model.BigComment;

class ExpandClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final BigComment comment;

    ExpandClickListener(CommentAdapter adapter, BigComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        comment.getMainComment().sethasMore(!comment.getMainComment().ishasMore());
        adapter.notifyDataSetChanged();
    }
}
