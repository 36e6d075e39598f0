/*
 * On a tap, flips the hasMore flag of the reply at the stored position and redraws the adapter.
 * getView then shows the reply's full text or clamps it to four lines.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

class LayerExpandClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;

    LayerExpandClickListener(LayerCommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.getLayerComment(position).sethasMore(!adapter.getLayerComment(position).ishasMore());
        adapter.notifyDataSetChanged();
    }
}
