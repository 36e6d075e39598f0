/*
 * On a tap, takes the last entry of the adapter's reply list. If its author id differs from the
 * session user id cast to int, it passes that reply to the adapter's listener, when one is set.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

class LastReplyClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;

    LastReplyClickListener(LayerCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        if (adapter.getLayerComment(adapter.layerComments.size()-1).getUserIdx() != (int) UserSession.getInstance().getUserId()){
            if (adapter.listener != null) {
                adapter.listener.onCommentSelected(adapter.getLayerComment(adapter.layerComments.size() - 1));
            }
        }

    }
}
