package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

/**
 * Handles reply taps in expanded mode. A tap on the current user's own reply does nothing, and
 * nothing fires while no listener is set.
 */
class ReplyClickListener2 implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;

    ReplyClickListener2(LayerCommentAdapter a, int i) {
        adapter = a;
        position = i;
    }

    public void onClick(View v) {
        if (adapter.getLayerComment(position).getUserIdx() != (int) UserSession.getInstance().getUserId()){
            if (adapter.listener != null) {
                adapter.listener.onCommentSelected(adapter.getLayerComment(position));
            }
        }


    }
}
