/*
 * Removes a photo path from AddRecordActivity when the photo grid reports a delete at a position.
 */
package com.raltetix.news.hzdeputies.mian.river;

import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;

class RecordRemoveListener implements PhotoGridAdapter.OnDeleteListener {
    final AddRecordActivity activity;

    RecordRemoveListener(AddRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(int position) {
        // Only imagePaths is kept here, so the grid's position must be a valid index into it.
        activity.imagePaths.remove(position);
        activity.imageAdapter.notifyDataSetChanged();
    }
}
