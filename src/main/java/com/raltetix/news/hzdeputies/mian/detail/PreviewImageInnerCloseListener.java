/*
 * Closes the image preview from a view inside a pager page, reaching the activity through the
 * ImagePagerAdapter's activity field.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.view.View;

class PreviewImageInnerCloseListener implements View.OnClickListener
{
    final PreviewImageActivity.ImagePagerAdapter pageHolder;

    PreviewImageInnerCloseListener(PreviewImageActivity.ImagePagerAdapter pageHolder)
    {
        this.pageHolder = pageHolder;
    }

    @Override
    public void onClick(View view) {
        pageHolder.activity.finish();
    }
}
