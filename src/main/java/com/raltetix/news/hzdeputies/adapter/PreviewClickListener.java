/*
 * On a tap, starts PreviewImageActivity from the host's activity. The tapped index goes under
 * EXTRA_ALBUM_INDEX, and the host's whole photos list, which must be an ArrayList of strings, goes
 * under EXTRA_ALBUM_DATA.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.content.Intent;
import android.view.View;

import com.raltetix.news.hzdeputies.mian.detail.PreviewImageActivity;

class PreviewClickListener implements View.OnClickListener {
    final PhotoGridAdapter host;
    final int position;

    PreviewClickListener(PhotoGridAdapter adapter, int pos) {
        host = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.activity, PreviewImageActivity.class);
        intent.putExtra("EXTRA_ALBUM_INDEX", position);
        intent.putStringArrayListExtra("EXTRA_ALBUM_DATA", host.photos);
        host.activity.startActivity(intent);
    }
}
