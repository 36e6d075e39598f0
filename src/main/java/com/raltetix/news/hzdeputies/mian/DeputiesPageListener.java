/*
 * Keeps the activity's tab strip in step with its pager: whenever a page is selected, the tab at
 * the same index is highlighted.
 */
package com.raltetix.news.hzdeputies.mian;

import android.support.v4.view.ViewPager;

class DeputiesPageListener implements ViewPager.OnPageChangeListener {
    final DeputiesActivity activity;

    DeputiesPageListener(DeputiesActivity deputiesActivity) {
        activity = deputiesActivity;
    }

    public void onPageScrolled(int postion, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int postion) {
        activity.tabLayout.setCurrentTab(postion);
    }

    public void onPageScrollStateChanged(int state) {
    }
}
