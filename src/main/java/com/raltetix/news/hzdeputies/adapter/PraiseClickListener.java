/*
 * Handles a tap on a main comment's praise icon: it sends the request and immediately shows the
 * praise in the list.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.raltetix.news.hzdeputies.R;
import com.raltetix.news.hzdeputies.model.BigComment;

class PraiseClickListener implements View.OnClickListener {
    final CommentAdapter outerAdapter;
    final BigComment comment;
    final CommentAdapter.CommentHolder holder;

    PraiseClickListener(CommentAdapter adapter, BigComment comment, CommentAdapter.CommentHolder holder) {
        this.outerAdapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The request task runs on every tap, repeat taps included, and only the local update
        // below is limited to the first tap.
        outerAdapter.new PraiseTask(comment.getMainComment(), holder.praiseIcon).execute();
        // On the first tap the icon turns red and animates, both flags are set, and a count of 5
        // shows 6 without waiting for the server. The redraw then finds isPraised 1, so the red
        // stays.
        if (!comment.getMainComment().isIshasclick()) {//如果没点过赞就执行
            holder.praiseIcon.setColorFilter(Color.parseColor("#FF0000"));
            holder.praiseIcon.startAnimation(AnimationUtils.loadAnimation(outerAdapter.context, R.anim.trans_click_a_like));
            comment.getMainComment().setIshasclick(true);//设置主评论已经点赞了
            comment.getMainComment().setIsPraised(1);
            comment.getMainComment().setZambiaCount(comment.getMainComment().getZambiaCount() + 1);
            outerAdapter.notifyDataSetChanged();//刷新一次列表
        }
    }
}
