/*
 * On a tap, marks the adapter's main comment as open, which switches the adapter to expanded mode,
 * then starts a LoadCommentsTask to fetch every reply.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

class OpenMoreClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;

    OpenMoreClickListener(LayerCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.mainComment.setOpenMore(true);
        adapter.new LoadCommentsTask().execute();
    }
}
