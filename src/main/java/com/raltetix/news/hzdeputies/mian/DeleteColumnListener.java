/*
 * Passes a drag grid's delete-column callback on to the activity's animateAddToMine, together with
 * the start view, the channel and its position.
 */
package com.raltetix.news.hzdeputies.mian;

import android.view.View;

import com.raltetix.news.hzdeputies.model.ClassifyInfo;
import com.raltetix.news.hzdeputies.pdgrid.DragAdapter;

class DeleteColumnListener implements DragAdapter.DeleteColumnListener {
    final NewsActivity activity;

    DeleteColumnListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void DeleteColumn(View start_view, ClassifyInfo channel, int position) {
        activity.animateAddToMine(start_view, channel, position);
    }
}
