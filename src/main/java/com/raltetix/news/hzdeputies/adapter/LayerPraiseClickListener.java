/*
 * Handles a tap on a reply's praise icon. Each tap starts a PraiseTask for the reply at the stored
 * position, and local changes follow only on the first tap.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.R;

class LayerPraiseClickListener implements View.OnClickListener {
    final LayerCommentAdapter adapter;
    final int position;
    final ImageView likeIcon;

    LayerPraiseClickListener(LayerCommentAdapter adapter, int position, ImageView likeIcon) {
        this.adapter = adapter;
        this.position = position;
        this.likeIcon = likeIcon;
    }

    public void onClick(View v) {
        (adapter.new PraiseTask(adapter.getLayerComment(position), likeIcon)).execute();
        // The request goes out on every tap, but the red tint, animation, praised flag and count
        // increment apply only while the clicked flag is false. For example, a count of 3 shows 4
        // after the first tap and stays 4. getView also sets the flag for replies the server marks
        // as praised.
        if (!adapter.getLayerComment(position).isIshasclick()) {
            likeIcon.setColorFilter(Color.parseColor("#FF0000"));
            likeIcon.startAnimation(AnimationUtils.loadAnimation(adapter.context,
                    R.anim.trans_click_a_like));
            adapter.getLayerComment(position).setIshasclick(true);
            adapter.getLayerComment(position).setIsPraised(1);
            adapter.getLayerComment(position).setZambiaCount(adapter.getLayerComment(position).getZambiaCount() + 1);
            adapter.notifyDataSetChanged();
        }
    }
}
