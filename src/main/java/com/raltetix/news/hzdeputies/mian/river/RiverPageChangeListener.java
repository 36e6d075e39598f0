/*
 * Moves RiverActivity's segment tab bar to the same index as its pager whenever a page is
 * selected. Scroll progress and scroll-state changes are ignored.
 */
package com.raltetix.news.hzdeputies.mian.river;

import android.support.v4.view.ViewPager;

class RiverPageChangeListener implements ViewPager.OnPageChangeListener{
    final RiverActivity activity;
    RiverPageChangeListener(RiverActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
            activity.tabLayout.setCurrentTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
