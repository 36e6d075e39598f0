/*
 * Deletes a photo from the shared path list when the photo grid reports a delete, then redraws the
 * grid.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import com.raltetix.news.hzdeputies.adapter.PhotoGridAdapter;

import java.util.ArrayList;

public class SubmitVoiceRemoveListener implements PhotoGridAdapter.OnDeleteListener {

    final ArrayList<String> photoPaths;
    final PhotoGridAdapter photoAdapter;

    public SubmitVoiceRemoveListener(ArrayList<String> photoPaths, PhotoGridAdapter photoAdapter){
        this.photoPaths = photoPaths;
        this.photoAdapter = photoAdapter;
    }

    @Override
    public void onDelete(int position) {
        // The position indexes the same list the constructor received, and an out-of-range value
        // throws IndexOutOfBoundsException.
        photoPaths.remove(position);
        photoAdapter.notifyDataSetChanged();
    }
}
