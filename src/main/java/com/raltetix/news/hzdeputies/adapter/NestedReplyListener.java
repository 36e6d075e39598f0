/*
 * Passes a reply tapped in a nested LayerCommentAdapter on to the outer CommentAdapter's listener.
 * The listener is read at tap time, so one set later still receives the tap, and a null listener
 * drops it.
 */
package com.raltetix.news.hzdeputies.adapter;

import com.raltetix.news.hzdeputies.model.LayerComment;

class NestedReplyListener implements LayerCommentAdapter.OnCommentSelectListener {
    final  CommentAdapter  adapter;
    NestedReplyListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCommentSelected(LayerComment layerComment) {
        if (adapter.listener != null) {
            adapter.listener.onReply(layerComment);
        }
    }

}
