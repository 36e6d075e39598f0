/*
 * Opens PreviewImageActivity for one image in EventDetailActivity's image grid. Each listener is
 * bound to one grid position, and it passes the grid's full URL list along with that position.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.mian.detail.PreviewImageActivity;

class ImagePreviewClickListener implements View.OnClickListener {
    final EventDetailActivity.ImageGridAdapter adapter;
    /**
     * Position fixed when the listener is created; it must match the view's position in imageUrls.
     */
    final int index;

    ImagePreviewClickListener(EventDetailActivity.ImageGridAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PreviewImageActivity.class);
        // Start index into the list passed below, e.g. 2 points at the third URL.
        intent.putExtra("EXTRA_ALBUM_INDEX", index);
        intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", adapter.imageUrls);
        adapter.activity.startActivity(intent);
    }
}
