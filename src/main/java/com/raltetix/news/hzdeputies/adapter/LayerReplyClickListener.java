/*
 * On a tap in expanded mode, takes the reply at the stored position. If its author id differs from
 * the session user id cast to int, it passes that reply to the adapter's listener, when one is
 * set.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

class LayerReplyClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;

    LayerReplyClickListener(LayerCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (adapter.getLayerComment(position).getUserIdx() != (int) UserSession.getInstance().getUserId()){
            if (adapter.listener != null) {
                adapter.listener.onCommentSelected(adapter.getLayerComment(position));
            }
        }


    }
}
