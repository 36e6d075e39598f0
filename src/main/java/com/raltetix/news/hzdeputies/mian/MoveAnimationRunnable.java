package com.raltetix.news.hzdeputies.mian;

import android.view.View;
import android.widget.ImageView;

import com.raltetix.news.hzdeputies.model.ClassifyInfo;

/**
 * Animates a channel from its start location to the last visible cell of otherGrid.
 */
class MoveAnimationRunnable implements Runnable {

    final NewsActivity activity;
    final int index;
    final ImageView imageView;
    final int[] location;
    final ClassifyInfo info;

    MoveAnimationRunnable(NewsActivity activity, int index, ImageView imageView, int[] location, ClassifyInfo info) {
        this.activity = activity;
        this.index = index;
        this.imageView = imageView;
        this.location = location;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            int[] endLocation = new int[2];
            // Gets the endpoint location;
            activity.userAdapter.setRemove(index);
            // getLastVisiblePosition() is used as a child index here; the grid measures to its full
            // height, so its first visible position is 0. When the grid has no such child the move
            // still ends, without an end location.
            View view = activity.otherGrid.getChildAt(activity.otherGrid.getLastVisiblePosition());
            if (view != null) {
                view.getLocationInWindow(endLocation);
            }
            // Starts the move animation to the end location
            activity.onDragEnd(imageView, location,
                    endLocation, info, activity.userGrid);
        } catch (Exception e) {

        }
    }
}
