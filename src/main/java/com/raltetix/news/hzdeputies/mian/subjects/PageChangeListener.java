/*
 * Keeps the tab bar in step with the pager: when a page is selected by swiping, the tab at the
 * same position becomes current.
 */
package com.raltetix.news.hzdeputies.mian.subjects;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainZTActivity activity;

    PageChangeListener(MainZTActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions match because tabs and fragments are built in the same order.
        activity.tabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
