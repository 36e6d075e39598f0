package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

/**
 * Toggles whether this reply shows its full text. The redraw then applies the new line limit.
 */
class ExpandClickListener2 implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;

    ExpandClickListener2(LayerCommentAdapter a, int i) {
        adapter = a;
        position = i;
    }

    @Override
    public void onClick(View v) {
        adapter.getLayerComment(position).sethasMore(!adapter.getLayerComment(position).ishasMore());
        adapter.notifyDataSetChanged();
    }
}
