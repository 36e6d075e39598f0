/*
 * Forwards a tap to the host adapter's listener as onDelete with the position captured at
 * construction. host.listener must be non-null.
 */
package com.raltetix.news.hzdeputies.adapter;

import android.view.View;

class PhotoDeleteClickListener implements View.OnClickListener {
    final PhotoGridAdapter host;
    final int position;

    PhotoDeleteClickListener(PhotoGridAdapter adapter, int pos) {
        host = adapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        host.listener.onDelete(position);
    }
}
