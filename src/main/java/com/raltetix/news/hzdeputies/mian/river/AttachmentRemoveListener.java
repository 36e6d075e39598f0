/*
 * Removes one picked photo from EventSubmitActivity when the photo grid reports a delete at a
 * position.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;

class AttachmentRemoveListener implements PhotoGridAdapter.OnDeleteListener {
    final EventSubmitActivity activity;

    AttachmentRemoveListener(EventSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // imagePaths and accessories are removed at the same index, so they must stay parallel; if
        // either is shorter, remove throws IndexOutOfBoundsException.
        activity.imagePaths.remove(position);
        activity.accessories.remove(position);
        // Redraw only after both lists are updated.
        activity.imageAdapter.notifyDataSetChanged();

    }
}
