/*
 * Finishes ListCommentActivity when its back control is clicked, returning to the screen that
 * started it.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

import com.obdedex.lib.view.BaseClickListener;

class ListCommentBackClickListener extends BaseClickListener
{
    final ListCommentActivity activity;

    ListCommentBackClickListener(ListCommentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
