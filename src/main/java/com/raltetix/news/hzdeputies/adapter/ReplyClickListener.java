/*
 * Passes a tap on a main comment's text to the adapter's ReplyListener as the reply target. It
 * does nothing when no listener is set or when the comment's userIdx equals the session user id
 * cast to int.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.model.BigComment;
import com.raltetix.news.hzdeputies.b.UserSession;

class ReplyClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final BigComment comment;

    ReplyClickListener(CommentAdapter adapter, BigComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        //回复的就是自己的主评论就不反应
        if (comment.getMainComment().getUserIdx() != (int) UserSession.getInstance().getUserId() && adapter.listener != null) {
            System.out.print("这是主回复里面的回复id" + comment.getMainComment().getIdx());

            // The main comment goes to the same onReply callback that nested replies reach through
            // NestedReplyListener.
            adapter.listener.onReply( comment.getMainComment()  );
        }
    }
}
