/*
 * On a tap in a collapsed list, takes the reply at the stored position. If its author differs from
 * the session user, it prints that reply's idx to standard output and passes the reply to the
 * adapter's listener, when one is set.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

import com.raltetix.news.hzdeputies.b.UserSession;

class SubReplyClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;

    SubReplyClickListener(LayerCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        /** 这里加判断，如果是自己，就不执行 */
        if (adapter.getLayerComment(position).getUserIdx() != (int) UserSession.getInstance().getUserId()) {
            if (adapter.listener != null) {
                System.out.print("这是子回复里面的回复id" + adapter.getLayerComment(position).getIdx());
                adapter.listener.onCommentSelected(adapter.getLayerComment(position));
            }
        }

    }
}
