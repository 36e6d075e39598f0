/*
 * Closes the image preview screen by finishing PreviewImageActivity when its close control is
 * clicked.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class PreviewImageCloseListener implements View.OnClickListener
{
    final PreviewImageActivity activity;

    PreviewImageCloseListener(PreviewImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
