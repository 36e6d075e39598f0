package com.raltetix.news.hzdeputies.mian;

import android.support.v4.view.ViewPager;

/**
 * The ViewPager page change listener.
 * Updates the view pager position and switches the navigation tabs.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsActivity activity;

    PageChangeListener(NewsActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps currentPage and currentTab equal to the shown page. ItemActionClickListener
     * reads currentPage to choose the fragment to scroll.
     */
    @Override
    public void onPageSelected(int position) {
        // When swiping between pages, select the corresponding tab.
        activity.currentPage = position;
        activity.viewPager.setCurrentItem(position);
        activity.currentTab = position;
        activity.updateTabSelection(position);
    }

    /**
     * Scroll progress and scroll state are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
