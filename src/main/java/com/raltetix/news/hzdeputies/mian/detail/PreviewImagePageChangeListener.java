/*
 * Keeps the preview counter in step with the pager: each selected page updates the activity's
 * one-based position and the title text.
 */
package com.raltetix.news.hzdeputies.mian.detail;

import android.support.v4.view.ViewPager;

class PreviewImagePageChangeListener implements ViewPager.OnPageChangeListener
{
    final PreviewImageActivity activity;

    PreviewImagePageChangeListener(PreviewImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        // pos is zero-based, so pos 2 of 10 images sets position 3 and shows "3 / 10".
        activity.position = (pos + 1);
        activity.titleText.setText(activity.position + " / " + activity.imageUrls.size());
    }
}
